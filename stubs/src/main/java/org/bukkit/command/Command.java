/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.command;

public class Command {
	/** The usage text from plugin.yml, sent back when the plugin's onCommand returns false. */
	public final String usage;

	public Command(String usage) {
		this.usage = usage;
	}
}
