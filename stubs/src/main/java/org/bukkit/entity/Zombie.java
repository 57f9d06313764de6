/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Zombie extends Entity {
	public Zombie(World world, Location location) {
		super("Zombie", world, location);
	}
}
