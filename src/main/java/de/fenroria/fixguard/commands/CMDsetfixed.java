/*
 * Handles the setfixed command. For a player with fixedguard.fix, it appends the "§6Repariert"
 * lore line to the item in the main hand, and the listeners treat that line as the repaired
 * marker. Console senders and players without the permission get no reply.
 */
package de.fenroria.fixguard.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMDsetfixed implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every path ends at the return true below, so Bukkit never prints the command's usage
		// text.
		if (command.getName().equalsIgnoreCase("setfixed") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("fixedguard.fix")) {
				ItemStack is = p.getInventory().getItemInMainHand();
				ItemMeta im;
				if (p.getInventory().getItemInMainHand().getItemMeta() != null) {
					if (p.getInventory().getItemInMainHand().getItemMeta().getLore() != null) {
						im = is.getItemMeta();
						List<String> lore = im.getLore();
						// This check keeps the marker single, so running the command twice still
						// leaves one marker line.
						if(!lore.contains("§6Repariert")) {
							lore.add("§6Repariert");
							im.setLore(lore);
							is.setItemMeta(im);
						}
					} else {
						// An item with meta but no lore gets a new one-line lore that holds only
						// the marker.
						im = is.getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Repariert");
						im.setLore(lore);
						is.setItemMeta(im);
					}
				} else {
					List<String> lore = new ArrayList<String>();
					lore.add("§6Repariert");
					// An empty hand has no meta, so there is nothing to mark.
					im = is.getItemMeta();
					if (im != null) {
						im.setLore(lore);
						is.setItemMeta(im);
					}
				}
			}
		}
		return true;
	}

}
