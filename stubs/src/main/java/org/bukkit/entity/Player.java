// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Declares only the potion-effect, location, sound and title calls of Bukkit's Player interface,
 * which has many more methods.
 */
public interface Player extends CommandSender {

	boolean hasPotionEffect(PotionEffectType type);

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void sendTitle(String title, String subtitle);
}
