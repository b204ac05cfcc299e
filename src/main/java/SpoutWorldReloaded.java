/*
 * Bukkit plugin entry point that restricts chosen worlds to players using the Spoutcraft client.
 * onEnable registers the player listener, adds default settings under one config section and saves
 * them, then copies each value into public static fields. The listener reads those static fields
 * directly, so they hold whatever was loaded at the last enable.
 */
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpoutWorldReloaded extends JavaPlugin {
	
	public static String mainWorld;
	public static String[] spoutWorlds;
	public static Boolean forceSpout;
	public static String kickm;
	public static String denym;
	public static String allowm;
	public static Boolean notify;
	/**
	 * Prefix for every config key, so all settings sit under one section of config.yml.
	 */
	private static String cPath = "SpoutWorld Reloaded";
	
	public static void main(String[] args){
	}
	
	public void onEnable() {
		// The listener's constructor stores this instance in a static field and registers itself
		// for events.
		new swrPlayerListener(this);
		
		PluginDescriptionFile pdfFile = this.getDescription();

		//Config stuff
		loadConfiguration();
		// Runs after loadConfiguration so each key already has a default to resolve to.
		getConfigValues();

		System.out.println( pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!" );
	}
 
	public void onDisable() {
	}
	
	public void loadConfiguration() {
		this.getConfig().addDefault(cPath + ".MainWorld", "world");
		this.getConfig().addDefault(cPath + ".SpoutWorlds", "spoutworld, spoutworld_nether");
		this.getConfig().addDefault(cPath + ".ForceSpout", false);
		this.getConfig().addDefault(cPath + ".messages.kick", "You need Spoutcraft to join this server! Get it at: get.spout.org");
		this.getConfig().addDefault(cPath + ".messages.denyWorld", "You need Spoutcraft to enter that world.");
		this.getConfig().addDefault(cPath + ".messages.allowWorld", "Welcome to a Spoutcraft-only world!");
		this.getConfig().addDefault(cPath + ".messages.notification", true);
		
		// Copies any missing defaults into the file when saved, leaving values the user already
		// set untouched.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	private void getConfigValues() {
		String worlds = this.getConfig().getString(cPath + ".SpoutWorlds");
		
		mainWorld = this.getConfig().getString(cPath + ".MainWorld");
		
		// With the default "spoutworld, spoutworld_nether", spaces are removed and the split gives
		// ["spoutworld", "spoutworld_nether"]; without a comma the whole string, spaces included,
		// becomes the single entry.
		if(worlds.contains(",")) {
			spoutWorlds = worlds.replace(" ", "").split(",");
		} else{
			spoutWorlds = new String[]{worlds};
		}
		forceSpout = this.getConfig().getBoolean(cPath + ".ForceSpout");
		kickm = this.getConfig().getString(cPath + ".messages.kick");
		denym = this.getConfig().getString(cPath + ".messages.denyWorld");
		allowm = this.getConfig().getString(cPath + ".messages.allowWorld");
		notify = this.getConfig().getBoolean(cPath + ".messages.notification");
	}
	
	/**
	 * A null player counts as permitted; a player holding the node is permitted; otherwise, with
	 * no plugin named "Permissions" loaded, op status decides, and with it loaded the same
	 * hasPermission result is returned again.
	 */
	public Boolean hasPerms(Player player, String perm) {
		if (player == null)
			return true;
				
		if (player.hasPermission(perm))
			return true;

		Plugin Permissions = this.getServer().getPluginManager().getPlugin("Permissions");

		if (Permissions == null) {
			return player.isOp();
		} else {
			return player.hasPermission(perm);
		}
	}

}
