/*
 * Handles the setunfixed command, the reverse of setfixed: for a player with fixedguard.unfix it
 * removes the "§6Repariert" marker from the main-hand item and tells them whether a marker was
 * there.
 */
package de.fenroria.fixguard.commands;

import de.fenroria.fixguard.utils.Utils;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMDsetunfixed implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("setunfixed") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("fixedguard.unfix")) {
				ItemStack is = p.getInventory().getItemInMainHand();
				ItemMeta im = is.getItemMeta();
				// The conditions are checked in order, so an item without meta and an item without
				// lore both get the "not repaired" reply and never reach getLore().contains.
				if (im != null && im.getLore() != null && im.getLore().contains("§6Repariert")) {
					List<String> lore = im.getLore();
					lore.remove("§6Repariert");
					im.setLore(lore);
					is.setItemMeta(im);
					p.sendMessage(Utils.pr + "§aDie Markierung des Items als repariert wurde entfernt.");
				} else {
					p.sendMessage(Utils.pr + "§cDieses Item wurde nicht repariert.");
				}
			}
		}

		return true;
	}

}
