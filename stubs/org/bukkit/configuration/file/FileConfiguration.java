// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.*;
import org.apache.commons.configuration2.YAMLConfiguration;

public class FileConfiguration extends YAMLConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, whose getters fall back to defaults, a default here becomes visible only
	 * after copyDefaults(true) writes it in.
	 */
	public void addDefault(String path, Object value) {
		if (!containsKey(path))
			defaults.put(path, value);
	}

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy)
			defaults.forEach(this::setProperty);
	}
}
