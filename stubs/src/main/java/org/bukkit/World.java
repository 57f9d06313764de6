/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;

public class World {
	public final List<Entity> entities = new ArrayList<>();

	/** The stand-in knows one kind of entity: the zombie. */
	public Entity spawnEntity(Location location, EntityType type) {
		Zombie zombie = new Zombie(this, location);
		entities.add(zombie);
		zombie.record("spawns");
		return zombie;
	}

	/** Every online player stands at the spawn, so hears it. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Bukkit plays a sound only to players near the location; here every online player hears
		// it.
		for (Player player : Bukkit.server.online.values()) {
			player.playSound(location, sound, volume, pitch);
		}
	}
}
