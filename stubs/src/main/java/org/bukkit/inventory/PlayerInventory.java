// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack itemInMainHand = new ItemStack(Material.AIR);
	private final ItemStack[] armorContents = new ItemStack[4];

	public ItemStack getItemInMainHand() {
		return itemInMainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		itemInMainHand = item == null ? new ItemStack(Material.AIR) : item;
	}

	/**
	 * Returns the live array, unlike Bukkit's copy, so writes change the armor.
	 */
	public ItemStack[] getArmorContents() {
		return armorContents;
	}
}
