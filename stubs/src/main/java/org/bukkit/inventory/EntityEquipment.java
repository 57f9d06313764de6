/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Entity;

/** A player's inventory too: its hand and armour slots. */
public class EntityEquipment {
	private final Entity owner;
	private final Map<String, ItemStack> slots = new HashMap<>();

	public EntityEquipment(Entity owner) {
		this.owner = owner;
	}

	/**
	 * Unlike Bukkit, this stub also passes each non-null item it sets to the owner's record
	 * method, as the slot name and item text.
	 */
	private void set(String slot, ItemStack item) {
		slots.put(slot, item);
		if (item != null) {
			owner.record(slot + ": " + item);
		}
	}

	/** An empty hand holds air. */
	public ItemStack getItemInHand() {
		return slots.getOrDefault("hand", new ItemStack(Material.AIR, 0));
	}

	public void setItemInHand(ItemStack item) {
		set("hand", item);
	}

	public ItemStack getHelmet() {
		return slots.get("helmet");
	}

	public void setHelmet(ItemStack item) {
		set("helmet", item);
	}

	public ItemStack getChestplate() {
		return slots.get("chestplate");
	}

	public void setChestplate(ItemStack item) {
		set("chestplate", item);
	}

	public ItemStack getLeggings() {
		return slots.get("leggings");
	}

	public void setLeggings(ItemStack item) {
		set("leggings", item);
	}

	public ItemStack getBoots() {
		return slots.get("boots");
	}

	public void setBoots(ItemStack item) {
		set("boots", item);
	}
}
