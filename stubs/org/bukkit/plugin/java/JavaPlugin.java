// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Path dataFolder;
	Config config;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public Config getConfig() {
		if (config == null) {
			config = new Config();
			// Throws when config.yml is missing, whereas Bukkit yields an empty config.
			config.putAll(new Yaml().load(io(() -> Files.readString(file()))));
		}
		return config;
	}

	public void saveConfig() {
		io(() -> Files.writeString(file(), new Yaml().dump(getConfig())));
	}

	public void saveDefaultConfig() {
		if (Files.notExists(file())) {
			dataFolder.toFile().mkdirs();
			io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), file()));
		}
	}

	<T> T io(Callable<T> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Path file() {
		return dataFolder.resolve("config.yml");
	}

	/**
	 * Keys are flat: a dotted path is one key, unlike Bukkit's nested sections.
	 */
	public static class Config extends LinkedHashMap<String, Object> {
		public int getInt(String path) {
			return get(path) instanceof Number number ? number.intValue() : 0;
		}

		public String getString(String path) {
			return containsKey(path) ? String.valueOf(get(path)) : null;
		}

		public void set(String path, Object value) {
			put(path, value);
		}
	}
}
