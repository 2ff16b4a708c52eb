// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player of the console server: what it receives is printed as [Name] message. */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Location location = new Location(0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only the names given at join count, while Bukkit also applies ops, defaults and child
		// permissions.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The held item is slot 0; an empty hand holds AIR. */
	public ItemStack getItemInHand() {
		// Bukkit reads the selected hotbar slot; this always reads slot 0.
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	/** The console has no client to resend the inventory to. */
	public void updateInventory() {
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored.
		sendMessage("sound " + sound);
	}

	public void openInventory(Inventory inventory) {
		sendMessage("opens " + inventory.getTitle() + " with " + inventory.getSize() + " slots");
	}
}
