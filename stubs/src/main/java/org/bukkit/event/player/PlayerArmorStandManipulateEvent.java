// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {

	private final ItemStack armorStandItem;

	/**
	 * Carries only the stand's item, without Bukkit's player item, stand or slot.
	 */
	public PlayerArmorStandManipulateEvent(Player player, ItemStack armorStandItem) {
		super(player);
		this.armorStandItem = armorStandItem;
	}

	public ItemStack getArmorStandItem() {
		return armorStandItem;
	}
}
