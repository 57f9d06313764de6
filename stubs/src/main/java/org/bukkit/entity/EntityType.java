/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE
}
