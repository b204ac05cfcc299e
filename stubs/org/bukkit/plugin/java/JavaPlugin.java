// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private final FileConfiguration config = new FileConfiguration();
	private File file;

	public void init(Server server, PluginDescriptionFile description) throws Exception {
		this.server = server;
		this.description = description;
		file = new File("plugins/" + description.getName(), "config.yml");
		if (file.exists())
			new FileHandler(config).load(file);
	}

	public void onEnable() { }
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public FileConfiguration getConfig() { return config; }

	public void saveConfig() {
		try {
			new FileHandler(config).save(file);
		} catch (Exception e) {
			// Bukkit logs a failed save and carries on; this stub throws instead.
			throw new RuntimeException(e);
		}
	}
}
