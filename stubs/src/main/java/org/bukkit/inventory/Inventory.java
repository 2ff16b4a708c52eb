// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.inventory;

import java.util.Arrays;

/** Slots that hold an ItemStack or null when empty. */
public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Fills the slots from the first on; the slots past the given items are emptied. */
	public void setContents(ItemStack[] items) {
		Arrays.fill(contents, null);
		// Too many items throw from arraycopy here, whereas Bukkit throws
		// IllegalArgumentException.
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
