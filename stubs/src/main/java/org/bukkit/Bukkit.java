/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
