// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {

	private final String name;
	private final Collection<String> permissions;
	private final PrintStream console;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Collection<String> permissions, PrintStream console) {
		this.name = name;
		this.permissions = permissions;
		this.console = console;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only exact names given at join count, unlike Bukkit, where operators and permission defaults
	 * also pass.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		console.println("[" + name + "] " + message);
	}
}
