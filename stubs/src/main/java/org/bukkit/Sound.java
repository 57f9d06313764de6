/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

public enum Sound {
	GHAST_SCREAM2, FIREWORK_LARGE_BLAST2, VILLAGER_YES, VILLAGER_NO, ENDERDRAGON_WINGS
}
