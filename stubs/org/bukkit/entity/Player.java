// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player {
	World getWorld();
	boolean isOp();
	boolean hasPermission(String permission);
	void sendMessage(String message);
	void kickPlayer(String message);
	void teleport(Location to);
}
