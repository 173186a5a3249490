// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * This and getPluginManager both return the server itself, unlike Bukkit's separate scheduler
	 * and plugin manager objects.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}
}
