/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity {
	public Player(String name, World world) {
		super(name, world, new Location());
	}

	/** Made from the name, so a returning player is recognised. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
	}

	public EntityEquipment getInventory() {
		return getEquipment();
	}

	public ItemStack getItemInHand() {
		return getEquipment().getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		getEquipment().setItemInHand(item);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		record("hears " + sound);
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		record("sees " + effect);
	}

	public void addPotionEffect(PotionEffect effect) {
		record("gets " + effect);
	}

	/**
	 * This only records the value, whereas Bukkit sets the health, and 0 kills the player.
	 */
	public void setHealth(double health) {
		record("health " + health);
	}
}
