/*
 * Enforces the Spout-only worlds on teleport and on join, skipping players with the exempt
 * permission. Teleports into a listed world are cancelled for players without Spoutcraft. The join
 * check is scheduled 20 ticks later, then either kicks non-Spout players when ForceSpout is set or
 * moves those standing in a listed world to the main world's spawn. All settings come from the
 * plugin's static fields.
 */
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.getspout.spoutapi.SpoutManager;

public class swrPlayerListener implements Listener {
	/**
	 * Set by the constructor; used for permission checks and the scheduler.
	 */
	public static SpoutWorldReloaded plugin;
	public swrPlayerListener(SpoutWorldReloaded instance) {
		plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	  public void onPlayerJoin(PlayerJoinEvent e){
		delayJoin(e.getPlayer());
	}

	@EventHandler
	  public void onPlayerTeleport(PlayerTeleportEvent e){
		Player player = e.getPlayer();
		World from = e.getFrom().getWorld();
		World to = e.getTo().getWorld();
		
		if(plugin.hasPerms(player, "SpoutWorldReloaded.exempt"))
			return;
		
		//Make sure the worlds are different
		if(from != to){
			if(isSpoutWorld(to)){
				// Cancelling keeps the player where they were; the return skips the welcome
				// message.
				if(!hasSpout(player)){
					player.sendMessage(ChatColor.RED + SpoutWorldReloaded.denym);
					e.setCancelled(true);
					return;
				} else
					if(SpoutWorldReloaded.notify){
						// The popup depends on the notification setting, but the allow message
						// below is sent to every Spout player entering a listed world.
						SpoutManager.getPlayer(player).sendNotification("SpoutWorld Reloaded", "Welcome to: " + to.getName() + "!", Material.PORTAL);
					}
				player.sendMessage(ChatColor.YELLOW + SpoutWorldReloaded.allowm);
			}
		}
	}
	
	private Boolean hasSpout(Player player){
		if(SpoutManager.getPlayer(player).isSpoutCraftEnabled()){
			return true;
		}
		return false;
	}
	
	private Boolean isSpoutWorld(World world){
		for(String w : SpoutWorldReloaded.spoutWorlds){
			// Names must match exactly and case-sensitively after spaces were stripped from the
			// config list.
			if(w.equals(world.getName()))
				return true;
		}
		return false;
	}
	
	private void delayTeleport(Player p, Location l){
		// Only non-Spout players are moved; delayJoin passes the main world's spawn as the
		// destination.
		if(!hasSpout(p)){
			p.teleport(l);
			p.sendMessage(ChatColor.RED + SpoutWorldReloaded.denym);
			p.sendMessage(ChatColor.YELLOW + "Moved to " + l.getWorld().getName() + "'s spawn");
		}
	}
	
	//Checks the joined player after a short delay (20 ticks)
	private void delayJoin(final Player player){
		// Runs on the main server thread; the player's world is read when the task fires, not at
		// join time.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			  @Override
			  public void run(){
				World world = player.getWorld();
				World mainWorld = plugin.getServer().getWorld(SpoutWorldReloaded.mainWorld);
				if(plugin.hasPerms(player, "SpoutWorldReloaded.exempt"))
					return;
				if(!hasSpout(player)){
					// With ForceSpout on, a non-Spout player is kicked from any world; otherwise
					// only one in a listed world is moved.
					if(SpoutWorldReloaded.forceSpout){
						player.kickPlayer(SpoutWorldReloaded.kickm);
					} else {
						if(isSpoutWorld(world)){
							delayTeleport(player, mainWorld.getSpawnLocation());
						}
					}
				}
			  }
			}, 20L);
	}
}
