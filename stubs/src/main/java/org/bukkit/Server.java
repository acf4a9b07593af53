// Bukkit server stand-in: loads the plug-in and runs typed commands.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Object> description;
	private final JavaPlugin plugin;
	private final CommandSender console = System.out::println;

	public Server(File plugins) throws Exception {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setDataFolder(new File(plugins, (String) description.get("name")));
		Bukkit.server = this;
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, which supplies getPlugin; Bukkit returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return name.equals(description.get("name")) ? plugin : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
			if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("/" + words[0]);
			}
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player player = new User(System.out, args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.dispatch(player, in.nextLine());
		}
	}

	public static class User implements Player {

		private final PrintStream out;
		private final List<String> permissions;
		private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

		public User(PrintStream out, String... permissions) {
			this.out = out;
			this.permissions = Arrays.asList(permissions);
		}

		public void sendMessage(String message) {
			out.println(message);
		}

		/**
		 * Only names given to the constructor count; Bukkit also grants permissions by default and
		 * to operators.
		 */
		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public boolean hasPotionEffect(PotionEffectType type) {
			return effects.contains(type);
		}

		public boolean addPotionEffect(PotionEffect effect) {
			return effects.add(effect.getType());
		}

		public void removePotionEffect(PotionEffectType type) {
			effects.remove(type);
		}

		public Location getLocation() {
			return new Location();
		}

		/**
		 * Prints the sound's name instead of playing it as Bukkit does.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			out.println("[som] " + sound);
		}

		/**
		 * Prints the title as a line instead of showing it on screen.
		 */
		public void sendTitle(String title, String subtitle) {
			out.println("[titulo] " + title + " " + subtitle);
		}
	}
}
