/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	/** Runs on the server's clock: first after delay ticks, then every period ticks until cancelled. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Server server = Bukkit.getServer();
		long start = server.ticks + delay;
		server.tasks.add(() -> {
			long since = server.ticks - start;
			if (!cancelled && since >= 0 && since % period == 0) {
				run();
			}
		});
	}

	public void cancel() {
		cancelled = true;
	}
}
