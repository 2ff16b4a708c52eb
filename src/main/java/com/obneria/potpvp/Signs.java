/*
 * Turns admin-written signs into disposal signs, and opens an empty 36-slot disposal menu when any
 * player right-clicks one. A sign counts when its first line reads [potpvp] and its second line
 * reads disposal, ignoring case. Its first line is then rewritten to the coloured [Disposal] label
 * that the click handler looks for.
 */
package com.obneria.potpvp;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class Signs implements Listener {

	@EventHandler
	public void onSign(SignChangeEvent e) {
		if(e.getPlayer().hasPermission("potpvp.admin")){
			if(e.getLine(0).equalsIgnoreCase("[potpvp]")){
				if(e.getLine(1).equalsIgnoreCase("disposal")){
					e.setLine(0, "§1[Disposal]");
					e.setLine(1, "");
					e.getPlayer().sendMessage("§aSign created!");
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
			// A new inventory is created on every interaction, before the click type is checked.
			Inventory inv = Bukkit.getServer().createInventory(null, 36, "§1Disposal");
	        if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
	            return;
	      
	        if (e.getClickedBlock().getState() instanceof Sign) {
	        	Sign s = (Sign) e.getClickedBlock().getState();
	        	if(s.getLine(0).equalsIgnoreCase("§1[Disposal]")){
	        		e.getPlayer().openInventory(inv);
	        		inv.clear();
	        	}
	        }
	}
}
