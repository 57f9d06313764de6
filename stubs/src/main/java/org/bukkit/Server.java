/*
 * Stand-in of a Bukkit server, not the real one: loads a plugin from its plugin.yml the way a
 * server does, then plays one action a line from standard input (see the README).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Player> online = new LinkedHashMap<>();
	public final World world = new World();
	public final List<Runnable> tasks = new ArrayList<>();
	public long ticks;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	public final Entity console = new Entity("Console", world, null);
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println("Could not do \"" + line + "\": " + e);
			}
		}
		server.plugin.onDisable();
	}

	/** Reads plugin.yml, creates its main class, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		Map<String, Map<String, String>> listed = (Map<String, Map<String, String>>) description.get("commands");
		// Only each command's usage text is read; Bukkit also registers the listed aliases and
		// checks the permission before calling onCommand.
		listed.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * Plays one line: join NAME, quit NAME, hold NAME MATERIAL, click NAME ACTION, wait SECONDS,
	 * NAME /COMMAND [ARGS] or /COMMAND [ARGS] for the console.
	 */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+", 3);
		Player player = online.get(words.length > 1 && !words[1].startsWith("/") ? words[1] : words[0]);
		if (words[0].startsWith("/")) {
			dispatch(console, line.trim().substring(1));
		} else if (words[0].equals("wait") && words.length == 2) {
			// One wait runs SECONDS times 20 ticks at once in this thread, each tick running every
			// task in list order, whereas a Bukkit server ticks in real time.
			for (long tick = Long.parseLong(words[1]) * 20; tick > 0; tick--) {
				for (int i = 0; i < tasks.size(); i++) {
					tasks.get(i).run();
				}
				ticks++;
			}
		} else if (words[0].equals("join") && words.length == 2 && player == null) {
			player = new Player(words[1], world);
			online.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (player == null) {
			console.sendMessage("Not understood, or that player is not online: " + line);
		} else if (words[1].startsWith("/")) {
			dispatch(player, line.trim().split("\\s+", 2)[1].substring(1));
		} else if (words[0].equals("quit") && words.length == 2) {
			// The player is taken out of online before the event; in Bukkit the player is still
			// online while PlayerQuitEvent handlers run.
			pluginManager.callEvent(new PlayerQuitEvent(online.remove(words[1])));
		} else if (words[0].equals("hold") && words.length == 3) {
			player.setItemInHand(new ItemStack(Material.valueOf(words[2]), 1));
		} else if (words[0].equals("click") && words.length == 3) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
		} else {
			console.sendMessage("Not understood: " + line);
		}
	}

	/** Runs a typed command as a server does: the usage text follows when onCommand returns false. */
	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, command, words[0],
				Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}
}
