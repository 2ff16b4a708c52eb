/*
 * Keeps players without potpvp.admin from right-clicking brewing stands while disable-brewing is
 * true, by passing each interaction to ChestManager.keepOff.
 */
package com.obneria.potpvp;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class BrewingManager implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		ChestManager.keepOff(e, Material.BREWING_STAND, "disable-brewing");
	}
}
