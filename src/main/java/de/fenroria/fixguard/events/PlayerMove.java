/*
 * Freezes a player who lacks fixedguard.fix and is outside creative mode while any armor slot
 * holds a "§6Repariert"-marked piece, by cancelling each move event. The first blocked move alerts
 * fixedguard.notify holders and the player. Further alerts are then held back through
 * Utils.msgLock for 60 ticks.
 */
package de.fenroria.fixguard.events;

import de.fenroria.fixguard.main.Main;
import de.fenroria.fixguard.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerMove implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("fixedguard.fix") && p.getGameMode() != GameMode.CREATIVE) {
			// The loop checks each armor slot, and the null check skips empty slots.
			for (ItemStack armor : p.getInventory().getArmorContents()) {
				if (armor != null && armor.getType() != null && armor.hasItemMeta()) {
					if (armor.getItemMeta().getLore() != null
							&& armor.getItemMeta().getLore().contains("§6Repariert")) {
						// One marked piece is enough, and later marked pieces only set the same
						// flag again.
						e.setCancelled(true);
					}
				}
			}
			if (e.isCancelled()) {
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
					// 60 ticks is three seconds at 20 ticks per second, against 5 ticks in the
					// click and damage listeners.
					Bukkit.getScheduler().runTaskLaterAsynchronously(Main.getPlugin(), new Runnable() {

						@Override
						public void run() {
							Utils.msgLock.remove(p);
						}
					}, 60L);
					return;
				}
			}
		}
	}
}
