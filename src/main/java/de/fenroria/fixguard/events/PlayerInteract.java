/*
 * Cancels clicks made while holding a "§6Repariert"-marked item by a player who lacks
 * fixedguard.fix and is outside creative mode. Right-clicking a chest is the one exception. A
 * blocked click alerts fixedguard.notify holders and the clicker, then locks the clicker in
 * Utils.msgLock for 5 ticks, so alerts are held back during the lock while every click is still
 * cancelled.
 */
package de.fenroria.fixguard.events;

import de.fenroria.fixguard.main.Main;
import de.fenroria.fixguard.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInteract implements Listener {

	@EventHandler
	public void onInteraction(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// getItem is null when the hand is empty, so such clicks pass through untouched.
		ItemStack is = e.getItem();
		if (is != null) {
			ItemMeta im = is.getItemMeta();
			if (im != null && im.getLore() != null && im.getLore().contains("§6Repariert")) {
				if (!p.hasPermission("fixedguard.fix") && p.getGameMode() != GameMode.CREATIVE) {
					// right-clicking a chest with a repaired item stays allowed
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK
							&& e.getClickedBlock().getType() == Material.CHEST) {
						return;
					}
					// Every other click reaches this cancel, for example LEFT_CLICK_AIR or
					// right-clicking a furnace, while the chest case returned earlier without a
					// cancel or an alert.
					e.setCancelled(true);
					if (!Utils.msgLock.contains(p)) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							if (all.hasPermission("fixedguard.notify")) {
								all.sendMessage(Utils.pr + "§cDer Spieler §6" + p.getName()
										+ " §cbestitzt unerlaubt ein repariertes Item.");
							}
						}
						p.sendMessage(Utils.pr
								+ "§cDu hast unerlaubt ein repariertes Item verwendet. Ein §4Teammitglied §cwurde benachrichtigt.");
						Utils.msgLock.add(p);
						Bukkit.getScheduler().runTaskLaterAsynchronously(Main.getPlugin(), new Runnable() {

							@Override
							public void run() {
								Utils.msgLock.remove(p);
							}
						}, 5L);
						return;
					}
				}
			}
		}
	}
}
