/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;

public class Entity implements CommandSender {
	/** Everything this entity was sent, heard, saw and got, in order; each is also printed. */
	public final List<String> record = new ArrayList<>();
	private final String name;
	private final World world;
	private final Location location;
	/**
	 * Every entity has equipment here, the console too, whereas in Bukkit getEquipment belongs
	 * only to living entities.
	 */
	private final EntityEquipment equipment = new EntityEquipment(this);
	private String customName;

	public Entity(String name, World world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	public void record(String line) {
		record.add(line);
		System.out.println(name + ": " + line);
	}

	@Override
	public void sendMessage(String message) {
		record(message);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
		record("is named " + customName);
	}
}
