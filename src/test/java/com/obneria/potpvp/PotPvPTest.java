/*
 * Drives the plug-in end to end: it loads the plug-in from the classes folder into the console
 * server, feeds it the same lines a person would type, and matches the printed text. start deletes
 * any config.yml an earlier test left before loading. restart builds a new Server, which drops
 * every joined player and block while files on disk survive. run captures System.out only while
 * its own lines execute, so each assertion sees just what those lines printed.
 */
package com.obneria.potpvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in from target/classes through the stand-in server, as its console does. */
public class PotPvPTest {
	/**
	 * The noPermissions message as players receive it, with its & colour codes already turned into
	 * §.
	 */
	private static final String NO_PERMISSIONS = "§cYou do not have permission to do that!";
	private Server server;

	@Before
	public void start() throws Exception {
		// Removes a config that an earlier test changed, as the chest test does, so every test
		// starts from the defaults. delete just returns false when there is no file.
		new File("plugins/PotPvP/config.yml").delete();
		restart();
	}

	private void restart() throws Exception {
		// A new Server takes over Bukkit's static server, so earlier players, blocks and tasks are
		// dropped and only files on disk carry over.
		server = new Server();
		// The classes folder, like plugins/PotPvP, is resolved against the working directory.
		server.getPluginManager().loadPlugin(new File("classes"));
	}

	/** Runs console lines and returns what the server printed. */
	private String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The capture and the decode below both use UTF-8, so § comes back as one character
		// whatever the platform default is.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			// This is restored in finally so that a line which throws does not leave later output
			// captured.
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void helpListNeedsPermissionsAndConsoleGetsLogLine() {
		// Bob lacks potpvp.help and Eve lacks potpvp.inv, so the list needs both. The console's
		// /potpvp reaches the log as the last line, at [INFO].
		String out = run("join Steve potpvp.inv potpvp.help", "join Bob potpvp.inv", "join Eve potpvp.help", "Steve /potpvp", "Bob /potpvp", "Eve /potpvp", "/potpvp");
		assertTrue(out.contains("[Steve] §6Plugin's commands:\n"));
		// Bob's line coming right after the disposal entry shows that this entry ends Steve's
		// list.
		assertTrue(out.contains("[Steve] §3/potpvp disposal §7- §6See the disposal menu!\n[Bob] "));
		assertTrue(out.contains("[Bob] " + NO_PERMISSIONS + "\n[Eve] " + NO_PERMISSIONS + "\n"));
		assertTrue(out.endsWith("[INFO] §4You aren't a person!\n"));
	}

	@Test
	public void kitIsSavedAndLoadedBackAlsoAfterReloadAndRestart() throws Exception {
		// Slot 39 is the fourth armor slot, which the item line fills through setArmorContents.
		String kit = "  0: DIAMOND_SWORD x1\n  1: POTION x5\n  39: DIAMOND_HELMET x1\n";
		// Trace: loading slot 3 before any save is refused. After the save, slot 0 is changed and
		// slots 2 and 36 are filled, yet loading gives back exactly the kit. So a load replaces
		// the inventory and armor rather than merging into them.
		String out = run("join Steve potpvp.inv potpvp.admin potpvp.useinv.3", "item Steve 0 DIAMOND_SWORD", "item Steve 1 POTION 5",
				"item Steve 39 DIAMOND_HELMET", "Steve /potpvp loadinv3", "Steve /potpvp saveinv3", "item Steve 0 COOKED_BEEF 64", "item Steve 2 STONE",
				"item Steve 36 DIAMOND_BOOTS", "Steve /potpvp loadinv3", "inv Steve");
		assertTrue(out.contains("[Steve] §cInventory 3 is not saved!\n[Steve] §aInventory 3 saved!\n[Steve] §aInventory 3 loaded!\nInventory of Steve (36-39 armor):\n" + kit));
		// The saved kit has to outlive a config reload.
		out = run("Steve /potpvp reload", "item Steve 0 STONE", "Steve /potpvp loadinv3", "inv Steve");
		assertTrue(out.contains("[Steve] §aConfig reloaded!"));
		assertTrue(out.endsWith("(36-39 armor):\n" + kit));
		// After a restart nobody has joined, so Steve joins again and the kit can only come from
		// disk.
		restart();
		assertTrue(run("join Steve potpvp.inv potpvp.useinv.3", "Steve /potpvp loadinv3", "inv Steve").endsWith("(36-39 armor):\n" + kit));
	}

	@Test
	public void everySlotSavesAndLoadsWithItsOwnMessages() {
		run("join Steve potpvp.inv potpvp.useinv.1 potpvp.useinv.2 potpvp.useinv.3 potpvp.useinv.4 potpvp.useinv.5 potpvp.useinv.6 potpvp.useinv.7 potpvp.useinv.8 potpvp.useinv.9");
		for (int slot = 1; slot <= 9; slot++) {
			// Each slot saves a different POTION count, so loading the wrong slot would show
			// another amount. assertEquals also proves that nothing else is printed.
			String out = run("item Steve 0 POTION " + slot, "Steve /potpvp saveinv" + slot, "item Steve 0 STONE", "Steve /potpvp loadinv" + slot, "inv Steve");
			assertEquals("[Steve] §aInventory " + slot + " saved!\n[Steve] §aInventory " + slot + " loaded!\nInventory of Steve (36-39 armor):\n  0: POTION x" + slot + "\n", out);
		}
	}

	@Test
	public void kitSlotsReloadAndListsNeedTheirPermissions() {
		// Steve holds only potpvp.inv and useinv.3, so slot 4, reload and the sI list are each
		// refused with one message.
		String out = run("join Steve potpvp.inv potpvp.useinv.3", "Steve /potpvp saveinv4", "Steve /potpvp loadinv4", "Steve /potpvp reload", "Steve /potpvp sI");
		assertEquals(("[Steve] " + NO_PERMISSIONS + "\n").repeat(4), out);
		// With potpvp.help, sI lists saveInv1 through saveInv9 and loadInv lists loadInv1 through
		// loadInv9, in that order.
		out = run("join Alex potpvp.inv potpvp.help", "Alex /potpvp sI", "Alex /potpvp loadInv");
		assertTrue(out.contains("[Alex] §a/potpvp saveInv1\n"));
		assertTrue(out.contains("[Alex] §a/potpvp saveInv9\n[Alex] §a/potpvp loadInv1\n"));
		assertTrue(out.endsWith("[Alex] §a/potpvp loadInv9\n"));
	}

	@Test
	public void pearlCooldownRefusesThrowsUntilItEnds() {
		// The first throw passes and starts the cooldown, and a click on a block is refused as
		// well. After 200 ticks the remaining wait is shorter but not over.
		String out = run("join Steve", "item Steve 0 ENDER_PEARL 16", "click Steve RIGHT_CLICK_AIR", "click Steve RIGHT_CLICK_BLOCK 0 64 0", "wait 200", "click Steve RIGHT_CLICK_AIR");
		assertEquals("PlayerInteractEvent not cancelled\n[Steve] §cWait 15 more seconds before you throw another ender pearl!\nPlayerInteractEvent cancelled\n"
				+ "[Steve] §cWait 5.9 more seconds before you throw another ender pearl!\nPlayerInteractEvent cancelled\n", out);
		// Another 200 ticks end the cooldown. The sounds print while wait ticks the task, before
		// the next throw passes.
		out = run("wait 200", "click Steve RIGHT_CLICK_AIR");
		assertTrue(out.startsWith("[Steve] sound CLICK\n".repeat(16) + "[Steve] sound NOTE_PLING\nPlayerInteractEvent not cancelled\n"));
	}

	@Test
	public void pearlCooldownLeavesOtherClicksAlone() {
		// Alex throws twice in creative, and Steve clicks holding stone with the pearl in slot 1,
		// so none of the four clicks is refused or gets a message.
		String out = run("join Steve", "join Alex", "item Steve 0 ENDER_PEARL", "item Alex 0 ENDER_PEARL", "gamemode Alex creative", "item Steve 1 ENDER_PEARL",
				"click Alex RIGHT_CLICK_AIR", "click Alex RIGHT_CLICK_AIR",
				"item Steve 0 STONE", "click Steve RIGHT_CLICK_AIR", "click Steve RIGHT_CLICK_AIR");
		assertEquals("PlayerInteractEvent not cancelled\n".repeat(4), out);
	}

	@Test
	public void disposalSignsAndCommandOpenTheDisposalMenu() {
		// Only Alex, who has potpvp.admin, gets a confirmed sign, and clicking it opens the menu;
		// Steve's sign opens nothing. The opens line comes before the event status because
		// handlers run before call prints it.
		String out = run("join Alex potpvp.admin", "join Steve potpvp.inv", "sign Alex 0 64 0 [potpvp] disposal", "sign Steve 5 64 5 [potpvp] disposal",
				"click Steve RIGHT_CLICK_BLOCK 0 64 0", "click Steve RIGHT_CLICK_BLOCK 5 64 5", "Steve /potpvp disposal");
		assertEquals("[Alex] §aSign created!\nSignChangeEvent not cancelled\nSignChangeEvent not cancelled\n"
				+ "[Steve] opens §1Disposal with 36 slots\nPlayerInteractEvent not cancelled\nPlayerInteractEvent not cancelled\n"
				+ "[Steve] opens §1Disposal with 36 slots\n", out);
	}

	@Test
	public void chestsBrewingStandsAndAnvilsAreKeptFromPlayersWhileDisabled() throws Exception {
		// Steve has no permissions; Alex has potpvp.admin, which keepOff lets through.
		run("block 1 64 1 CHEST", "block 2 64 2 BREWING_STAND", "block 3 64 3 ANVIL", "join Steve", "join Alex potpvp.inv potpvp.admin");
		// The clicks are joined with | so the same three can be replayed for Alex by swapping the
		// name.
		String clicks = "click Steve RIGHT_CLICK_BLOCK 1 64 1|click Steve RIGHT_CLICK_BLOCK 2 64 2|click Steve RIGHT_CLICK_BLOCK 3 64 3";
		assertEquals(("[Steve] " + NO_PERMISSIONS + "\nPlayerInteractEvent cancelled\n").repeat(3), run(clicks.split("\\|")));
		assertEquals("PlayerInteractEvent not cancelled\n".repeat(3), run(clicks.replace("Steve", "Alex").split("\\|")));
		Path config = Path.of("plugins/PotPvP/config.yml");
		// Turns every true value in the file to false, the three disable keys among them.
		Files.writeString(config, Files.readString(config).replace(": true", ": false"));
		// keepOff reads the config already loaded, so the edit only counts after a reload.
		run("Alex /potpvp reload");
		assertEquals("PlayerInteractEvent not cancelled\n".repeat(3), run(clicks.split("\\|")));
	}
}
