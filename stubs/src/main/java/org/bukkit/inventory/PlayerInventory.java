// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.inventory;

import java.util.Arrays;

/** 36 inventory slots, slot 0 the held one, and 4 armor slots. */
public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		System.arraycopy(items, 0, armor, 0, items.length);
	}

	/** Empties the armor too. */
	@Override
	public void clear() {
		super.clear();
		Arrays.fill(armor, null);
	}
}
