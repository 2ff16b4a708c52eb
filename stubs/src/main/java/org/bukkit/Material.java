// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, BREWING_STAND, ANVIL, SIGN_POST, ENDER_PEARL, POTION, COOKED_BEEF, DIAMOND_SWORD,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
