// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import org.apache.commons.configuration2.YAMLConfiguration;

public class PluginDescriptionFile extends YAMLConfiguration {
	/**
	 * There is no required-field check, whereas Bukkit rejects a description lacking name, main or
	 * version.
	 */
	public PluginDescriptionFile(InputStream stream) throws Exception {
		read(stream);
	}

	public String getName() { return getString("name"); }
	public String getVersion() { return getString("version"); }
}
