/*
 * Drives the plug-in end to end: a Server loads its compiled classes and plays console scripts,
 * and everything printed is compared as text. Setup leaves Bob holding a marked diamond sword and
 * Staff's hand empty, since a give line clears the giver's hand. Ticks move only on wait lines,
 * which run scheduled tasks that have fallen due.
 */
package de.fenroria.fixguard;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import de.fenroria.fixguard.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FixGuardTest {

	private static final String NOTICE = "[Staff] §cDer Spieler §6Bob §cbestitzt unerlaubt ein repariertes Item.\n";
	private static final String WARNING = "[Bob] §cDu hast unerlaubt ein repariertes Item verwendet. Ein §4Teammitglied §cwurde benachrichtigt.\n";
	private static final String USED = "PlayerInteractEvent cancelled: true\n";
	/**
	 * Split on its line breaks this gives six script lines; place and wear fire no event, so each
	 * player yields four event lines.
	 */
	private static final String EVERY_USE = "interact %1$s LEFT_CLICK_AIR\nhit %1$s\nplace %1$s\ntake %1$s\nwear %1$s\nmove %1$s";

	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	// Start: both commands answer; Bob, lacking the permission, unmarks nothing.
	@Before
	public void start() throws Exception {
		// Server reads plugin.yml and the main class it names from this folder, so the plug-in
		// must be compiled first.
		server = new Server(new File("target/classes"), new PrintStream(console, true, UTF_8));
		assertEquals("", play("join Staff fixedguard.fix fixedguard.unfix fixedguard.notify", "join Bob",
				"hold Staff DIAMOND_SWORD", "Staff /setfixed", "give Staff Bob", "Bob /setunfixed"));
	}

	private String play(String... lines) {
		console.reset();
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return console.toString(UTF_8).replace(Utils.pr, "");
	}

	@Test
	public void setfixedAddsTheMarkerOnceAndKeepsTheLore() {
		var sword = server.player("Bob").getInventory().getItemInMainHand();
		var meta = sword.getItemMeta();
		meta.setLore(List.of("§7Alt"));
		sword.setItemMeta(meta);
		// The first /setfixed meets Staff's empty hand; two more on the already marked sword still
		// leave one marker after the old lore.
		assertEquals("DIAMOND_SWORD [§7Alt, §6Repariert]\n", play("Staff /setfixed", "give Bob Staff", "Staff /setfixed", "Staff /setfixed", "hand Staff"));
	}

	@Test
	public void setunfixedRemovesTheMarkerAndAnswersForAnUnmarkedItem() {
		String unmarked = "[Staff] §cDieses Item wurde nicht repariert.\n";
		// Staff's empty hand counts as unmarked; the returned sword then loses its marker, leaving
		// an empty lore list.
		assertEquals(unmarked + "[Staff] §aDie Markierung des Items als repariert wurde entfernt.\nDIAMOND_SWORD []\n" + unmarked,
				play("Staff /setunfixed", "give Bob Staff", "Staff /setunfixed", "hand Staff", "Staff /setunfixed"));
	}

	// Within the 5-tick lock a use is cancelled without notices.
	@Test
	public void usingAMarkedItemIsCancelledAndReported() {
		// Tick 0 reports; tick 4 only cancels; at tick 5 the unlock has run, so the use reports
		// again.
		assertEquals(NOTICE + WARNING + USED + USED + NOTICE + WARNING + USED,
				play("interact Bob RIGHT_CLICK_AIR", "wait 4", "interact Bob RIGHT_CLICK_AIR", "wait 1", "interact Bob RIGHT_CLICK_AIR"));
	}

	@Test
	public void hittingWithAMarkedItemIsCancelled() {
		assertEquals(NOTICE + WARNING + "EntityDamageByEntityEvent cancelled: true\n", play("hit Bob"));
	}

	@Test
	public void takingAMarkedItemOffTheArmorStandIsCancelled() {
		assertEquals("[Bob] §cDieses Item wurde repariert. Du darfst es nicht mitnehmen.\n"
				+ "PlayerArmorStandManipulateEvent cancelled: true\n", play("place Bob", "take Bob"));
	}

	// A move holds the lock for 60 ticks.
	@Test
	public void walkingInMarkedArmorIsCancelled() {
		String moved = "PlayerMoveEvent cancelled: true\n";
		// Tick 0 reports, tick 59 is still locked, and by tick 60 the unlock has run.
		assertEquals(NOTICE + WARNING + moved + moved + NOTICE + WARNING + moved,
				play("wear Bob", "move Bob", "wait 59", "move Bob", "wait 1", "move Bob"));
	}

	@Test
	public void fixPermissionCreativeModeAndUnmarkedItemsAreNeverStopped() {
		String allowed = "PlayerInteractEvent cancelled: false\nEntityDamageByEntityEvent cancelled: false\n"
				+ "PlayerArmorStandManipulateEvent cancelled: false\nPlayerMoveEvent cancelled: false\n";
		// Passes for Bob in creative mode, for Staff with fixedguard.fix and a helmet Staff
		// marked, and for Eve, whose /setfixed without permission prints nothing.
		assertEquals(allowed.repeat(3), play("mode Bob CREATIVE", EVERY_USE.formatted("Bob"), "hold Staff DIAMOND_HELMET",
				"Staff /setfixed", EVERY_USE.formatted("Staff"), "join Eve", "hold Eve STONE", "Eve /setfixed", EVERY_USE.formatted("Eve")));
	}

	@Test
	public void onlyRightClickingAChestIsAllowed() {
		// The left click on the chest falls inside the lock set by the stone click, so it is
		// cancelled silently.
		assertEquals("PlayerInteractEvent cancelled: false\n" + NOTICE + WARNING + USED + USED,
				play("interact Bob RIGHT_CLICK_BLOCK CHEST", "interact Bob RIGHT_CLICK_BLOCK STONE", "interact Bob LEFT_CLICK_BLOCK CHEST"));
	}
}
