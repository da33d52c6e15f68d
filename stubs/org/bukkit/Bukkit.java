// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	final List<Listener> listeners = new ArrayList<>();
	final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	final JavaPlugin plugin;

	public Bukkit(File plugins) throws Exception {
		server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = plugins.toPath().resolve((String) description.get("name"));
		plugin.onEnable();
	}

	public static Bukkit getServer() {
		return server;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, and Bukkit's handler priorities and ignoreCancelled are not
	 * honoured.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Prints to standard output instead of messaging every online player, and returns no recipient
	 * count.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	public void play(String line) throws Exception {
		String[] words = line.split(" ", 3);
		Player player = new Player(words[1], words[0].equals("die") && words.length > 2 ? new Player(words[2], null) : null);
		Object event = switch (words[0]) {
			case "join" -> new PlayerJoinEvent(player);
			case "respawn" -> new PlayerRespawnEvent(player);
			case "die" -> new PlayerDeathEvent(player);
			default -> words[2].startsWith("/") ? null : new AsyncPlayerChatEvent(player, words[2], new boolean[1]);
		};
		if (event == null) {
			String[] args = words[2].substring(1).split(" ");
			plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
		}
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		if (event instanceof AsyncPlayerChatEvent chat && !chat.isCancelled()[0]) {
			broadcastMessage("<" + words[1] + "> " + words[2]);
		}
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("plugins"));
		for (Scanner console = new Scanner(System.in); console.hasNextLine();) {
			server.play(console.nextLine());
		}
	}
}
