// Stand-in for a Bukkit server with Spout, run from the console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Server {
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, SpoutPlayer> players = new HashMap<>();
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public Server(String... worldNames) {
		for (String name : worldNames)
			worlds.put(name, new World(name));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		for (URL yml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml")))
			server.load(yml.openStream());
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
	}

	public void load(InputStream yml) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.init(this, description);
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			players.put(words[1], new SpoutPlayer(this, words));
			call(new PlayerJoinEvent(players.get(words[1])));
		} else if (words[0].equals("tp"))
			players.get(words[1]).teleport(getWorld(words[2]).getSpawnLocation());
		else {
			tick += Long.parseLong(words[1]);
			for (Runnable task : new ArrayList<>(tasks.keySet()))
				if (tasks.get(task) <= tick) {
					tasks.remove(task);
					task.run();
				}
		}
	}

	public void call(Object event) {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						// The exception is rethrown here, so a failing handler aborts the command;
						// Bukkit instead logs it and goes on to the other listeners.
						throw new RuntimeException(e);
					}
	}

	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * The plugin is ignored and no task id is returned, unlike Bukkit, which returns an int id;
	 * the task fires only when wait lines advance tick.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }
	public World getWorld(String name) { return worlds.get(name); }
}
