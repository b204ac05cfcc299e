// Stand-in for Spout's SpoutPlayer: what reaches the player is printed.
package org.getspout.spoutapi.player;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class SpoutPlayer implements Player {
	private final Server server;
	private final String name;
	private World world;
	private final List<String> options;

	public SpoutPlayer(Server server, String... words) {
		this.server = server;
		name = words[1];
		world = server.getWorld(words[2]);
		options = Arrays.asList(words).subList(3, words.length);
	}

	public boolean isSpoutCraftEnabled() { return options.contains("spout"); }
	public void sendNotification(String title, String message, Material icon) { say(" notified: " + title + ", " + message + ", " + icon); }
	public World getWorld() { return world; }
	public boolean isOp() { return options.contains("op"); }
	public boolean hasPermission(String permission) { return options.contains(permission); }
	public void sendMessage(String message) { say(": " + message); }
	public void kickPlayer(String message) { say(" kicked: " + message); }

	/**
	 * Bukkit's teleport returns whether it succeeded; this returns nothing and switches the world
	 * only when no listener cancels the event.
	 */
	public void teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, to);
		server.call(event);
		if (!event.isCancelled()) {
			world = to.getWorld();
			say(" -> " + world.getName());
		}
	}

	private void say(String text) { System.out.println(name + text); }
}
