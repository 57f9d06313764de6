/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	@Override
	public String toString() {
		return amount + " " + type;
	}
}
