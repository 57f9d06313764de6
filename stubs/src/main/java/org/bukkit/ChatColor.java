/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit defines many more colours.
	 */
	GREEN('a'), GOLD('6'), RED('c'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Prints as the server's colour code. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
