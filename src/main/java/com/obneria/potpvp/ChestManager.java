/*
 * Cancels right-clicks on chests while disable-chests is true, and holds the keepOff check that
 * the anvil and brewing-stand listeners share. Every click reaches all three listeners, and only
 * the one whose type matches the block acts.
 */
package com.obneria.potpvp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class ChestManager implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		keepOff(e, Material.CHEST, "disable-chests");
	}

	/**
	 * Cancels a right-click on a block of this type by a player without potpvp.admin while the
	 * config key is true. The config is read when the event fires.
	 */
	static void keepOff(PlayerInteractEvent e, Material type, String key) {
		// The action test comes first because getClickedBlock is null for clicks in the air.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == type && !e.getPlayer().hasPermission("potpvp.admin")) {
			Plugin plugin = Bukkit.getPluginManager().getPlugin("PotPvP");
			if (plugin.getConfig().getBoolean(key)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPermissions")));
			}
		}
	}
}
