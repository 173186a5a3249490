// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/**
	 * True after any setItemMeta, even with empty meta, unlike Bukkit, which reports false then.
	 */
	public boolean hasItemMeta() {
		return meta != null;
	}

	// A copy, as in the real API.
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : copy(meta);
	}

	public void setItemMeta(ItemMeta itemMeta) {
		meta = copy(itemMeta);
	}

	private static ItemMeta copy(ItemMeta from) {
		ItemMeta copy = new ItemMeta();
		if (from != null) {
			copy.setLore(from.getLore());
		}
		return copy;
	}
}
