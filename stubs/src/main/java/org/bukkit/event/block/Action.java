/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has PHYSICAL.
	 */
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, LEFT_CLICK_BLOCK
}
