/*
 * Toggles night vision for players through the luz command and reloads the plugin's config through
 * mgreload, with every message, sound and title switch read from config.yml. The boolean
 * ignore_mensagem picks the mode of luz: when true, a bare luz toggles the effect; when false, a
 * bare luz only prints a help message and the arguments ativar or desativar turn the effect on or
 * off. Messages have their & colour codes turned into § before sending.
 */
package me.ralvivex.mgluz;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§a=========================");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("       §eFeito por:");
		Bukkit.getConsoleSender().sendMessage("       §7Autor Exemplo");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§a=========================");
		// Writes the bundled config.yml to the data folder only if none exists there, so the
		// getConfig reads below find the expected keys.
		saveDefaultConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get a null here, so the luz branch does nothing for
		// them while the command still returns true.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (cmd.getName().equalsIgnoreCase("mgreload")) {
			if (sender.hasPermission("luz.admin")) {
				Bukkit.getServer().getPluginManager().getPlugin("MGLuze");
				// Every branch below calls getConfig afresh, so edited messages and flags apply on
				// the next luz without a restart.
				reloadConfig();
				sender.sendMessage("§fMGLuz §aReiniciado com sucesso");
				Bukkit.getConsoleSender().sendMessage("§fPlugin Reiniciado!");
				return true;
			} else {
				sender.sendMessage("§cVoce precisa ser um admin para fazer isto");
			}
		}
		if (p != null && cmd.getName().equalsIgnoreCase("luz")) {
			if (args.length == 0) {
				// Toggle mode: the player's current night-vision state decides the action, so
				// having the effect removes it and lacking it adds it.
				if (getConfig().getBoolean("ignore_mensagem")) {
					if (p.hasPermission("luz.ultilizar")) {
						if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
							p.sendMessage("");
							// Replacing & with § turns config colour codes like &a into the § form
							// that chat messages use.
							p.sendMessage(getConfig().getString("luz_off").replace("&", "§"));
							p.sendMessage("");
							p.removePotionEffect(PotionEffectType.NIGHT_VISION);
							if(getConfig().getBoolean("som_system")) {
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
							if(getConfig().getBoolean("title_system")) {
								p.sendTitle(getConfig().getString("server_name").replace("&", "§"), getConfig().getString("title_off_mensagem").replace("&", "§"));
							}
						} else {
							p.sendMessage("");
							p.sendMessage(getConfig().getString("luz_on").replace("&", "§"));
							p.sendMessage("");
							// Duration is in ticks: 1000000 / 20 = 50000 seconds, about 13.9
							// hours; amplifier 1 means effect level II.
							p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 1));
							if(getConfig().getBoolean("som_system")) {
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
							if(getConfig().getBoolean("title_system")) {
								p.sendTitle(getConfig().getString("server_name").replace("&", "§"), getConfig().getString("title_on_mensagem").replace("&", "§"));
							}
						}
					} else {
						p.sendMessage(getConfig().getString("no_perm").replace("&", "§"));
					}
				}
				// With ignore_mensagem false, a bare luz only shows mensagem_luz and leaves the
				// effect unchanged.
				if (!getConfig().getBoolean("ignore_mensagem")) {
					p.sendMessage(getConfig().getString("mensagem_luz").replace("&", "§"));
				}
			}
			if (args.length == 1) {
				// Arguments count only in ativar/desativar mode; in toggle mode, or for any other
				// word, a one-argument luz sends nothing.
				if (!getConfig().getBoolean("ignore_mensagem")) {
					if (args[0].equalsIgnoreCase("ativar")) {
						if (p.hasPermission("luz.ultilizar")) {
							if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
								p.sendMessage("");
								// An active effect is reported, not refreshed, so the remaining
								// duration stays as it was.
								p.sendMessage(getConfig().getString("luz_ja_ativa").replace("&", "§"));
								p.sendMessage("");
							} else {
								p.sendMessage("");
								p.sendMessage(getConfig().getString("luz_on").replace("&", "§"));
								p.sendMessage("");
								if(getConfig().getBoolean("som_system")) {
									p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
								}
								p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 1));	
								if(getConfig().getBoolean("title_system")) {
									p.sendTitle(getConfig().getString("server_name").replace("&", "§"), getConfig().getString("title_on_mensagem").replace("&", "§"));
								}
							}
						} else {
							p.sendMessage(getConfig().getString("no_perm").replace("&", "§"));
						}
					}
					if (args[0].equalsIgnoreCase("desativar")) {
						if (p.hasPermission("luz.ultilizar")) {
							if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
								p.sendMessage("");
								p.sendMessage(getConfig().getString("luz_off").replace("&", "§"));
								p.sendMessage("");
								p.removePotionEffect(PotionEffectType.NIGHT_VISION);
								if(getConfig().getBoolean("som_system")) {
									p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
								}
								if(getConfig().getBoolean("title_system")) {
									p.sendTitle(getConfig().getString("server_name").replace("&", "§"), getConfig().getString("title_off_mensagem").replace("&", "§"));
								}
							} else {
								p.sendMessage("");
								p.sendMessage(getConfig().getString("luz_ja_desativa").replace("&", "§"));
								p.sendMessage("");
							}
						} else {
							p.sendMessage(getConfig().getString("no_perm").replace("&", "§"));
						}
					}
				}
			}
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}
}
