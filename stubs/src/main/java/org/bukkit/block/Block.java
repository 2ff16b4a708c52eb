// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final BlockState state;

	public Block(Material type) {
		this.type = type;
		state = type == Material.SIGN_POST ? new Sign() : new BlockState();
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		// This is always the same live state, whereas Bukkit returns a snapshot that only update()
		// applies.
		return state;
	}
}
