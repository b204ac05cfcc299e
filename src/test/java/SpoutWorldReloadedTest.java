/*
 * Drives the plugin through the stub server as a console transcript. run writes
 * plugins/SpoutWorldReloaded/config.yml with one section under the SpoutWorld Reloaded key, then
 * loads the plugin described by /plugin.yml on the test classpath. It then feeds join, tp and wait
 * lines and returns everything printed. Each test compares that text in full, so the order of
 * player output matters.
 */
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class SpoutWorldReloadedTest {
	static final Path CONFIG = Paths.get("plugins/SpoutWorldReloaded/config.yml");
	static final String DENY = "al: \u00a7cYou need Spoutcraft to enter that world.\n";
	static final String ALLOW = "bo: \u00a7eWelcome to a Spoutcraft-only world!\nbo -> spoutworld\n";
	Server server = new Server("world", "spoutworld", "spoutworld_nether", "lobby");

	String run(String section, String lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.write(CONFIG, ("SpoutWorld Reloaded:\n" + section).getBytes());
		server.load(getClass().getResourceAsStream("/plugin.yml"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The redirect comes after load, so anything printed while the plugin enables is left out
		// of the returned transcript.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines.split("\n"))
			server.run(line);
		return out.toString("UTF-8");
	}

	@Test
	public void joinAndTeleportChecks() throws Exception {
		// Nothing for al appears until wait 1 lifts the stub clock from 19 to 20, so the expected
		// output pins that delayed task at 20 ticks after the join.
		assertEquals("ex -> spoutworld\nop -> spoutworld\nal -> lobby\n" + DENY + "al: \u00a7eMoved to lobby's spawn\n" + DENY
				+ "bo -> world\nbo notified: SpoutWorld Reloaded, Welcome to: spoutworld!, PORTAL\n" + ALLOW, run("  MainWorld: lobby\n",
						"join ex world SpoutWorldReloaded.exempt\ntp ex spoutworld\njoin al spoutworld_nether\njoin bo spoutworld spout\njoin cy world\nwait 19\njoin op world op\ntp op spoutworld\nwait 1\ntp al spoutworld\ntp bo world\ntp bo spoutworld"));
		// run wrote only two lines, so nine here checks that the plugin saved a larger
		// configuration back to the file.
		assertEquals(9, Files.readAllLines(CONFIG).size());
	}

	@Test
	public void permissionsAndSwitches() throws Exception {
		// This is loaded before run loads the main plugin, so getPlugin("Permissions") already
		// finds it when that plugin enables.
		server.load(new ByteArrayInputStream("name: Permissions\nmain: org.bukkit.plugin.java.JavaPlugin".getBytes()));
		assertEquals(DENY + ALLOW + "bo -> spoutworld\nal kicked: You need Spoutcraft to join this server! Get it at: get.spout.org\n",
				run("  ForceSpout: true\n  SpoutWorlds: spoutworld\n  messages:\n    notification: false\n",
						"join al world op\njoin bo world spout\ntp al spoutworld\ntp bo spoutworld\ntp bo spoutworld\nwait 20"));
	}
}
