/*
 * Stops a player without fixedguard.fix, outside creative mode, from taking a "§6Repariert"-marked
 * item off an armor stand: it cancels the manipulation and tells the player.
 */
package de.fenroria.fixguard.events;

import de.fenroria.fixguard.utils.Utils;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class PlayerArmorStandManipulate implements Listener {

	@EventHandler
	public void onAsManipulation(PlayerArmorStandManipulateEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("fixedguard.fix") && p.getGameMode() != GameMode.CREATIVE) {
			// Unlike the other listeners, this one sends no staff alert and leaves msgLock alone.
			if (e.getArmorStandItem().hasItemMeta() && e.getArmorStandItem().getItemMeta().getLore() != null
					&& e.getArmorStandItem().getItemMeta().getLore().contains("§6Repariert")) {
				e.setCancelled(true);
				p.sendMessage(Utils.pr + "§cDieses Item wurde repariert. Du darfst es nicht mitnehmen.");
			}
		}
	}
}
