// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.inventory;

/** 36 inventory slots, slot 0 the held one, and 4 armor slots. */
public class PlayerInventory extends Inventory {
	private final Inventory armor = new Inventory(4, "Armor");

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.getContents();
	}

	public void setArmorContents(ItemStack[] items) {
		armor.setContents(items);
	}

	/** Empties the armor too. */
	@Override
	public void clear() {
		super.clear();
		armor.clear();
	}
}
