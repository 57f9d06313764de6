/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

public enum Material {
	AIR, DIAMOND, GOLD_INGOT, IRON_INGOT, REDSTONE, COAL
}
