/*
 * Cancels damage dealt by a player holding a "§6Repariert"-marked item in the main hand, unless
 * that player has fixedguard.fix or is in creative mode. On a blocked hit it alerts every online
 * holder of fixedguard.notify and the attacker. It then puts the attacker into the shared
 * Utils.msgLock list, which the other listeners also read.
 */
package de.fenroria.fixguard.events;

import de.fenroria.fixguard.main.Main;
import de.fenroria.fixguard.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityDamage implements Listener {

	@EventHandler
	public void onEntityInteraction(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			ItemStack is;
			if (!p.hasPermission("fixedguard.fix") && p.getGameMode() != GameMode.CREATIVE) {
				is = p.getInventory().getItemInMainHand();
				if (is != null && is.getType() != null && is.hasItemMeta()) {
					ItemMeta im = is.getItemMeta();
					if (im.getLore() != null && im.getLore().contains("§6Repariert")) {
						e.setCancelled(true);
						// The cancel above happens on every hit, and msgLock only limits how often
						// the messages go out.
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
							// The lock is lifted 5 ticks later, a quarter second at 20 ticks per
							// second, by a task on an asynchronous scheduler thread.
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
}
