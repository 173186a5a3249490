/*
 * Shared state for the listeners: pr is the chat prefix, and msgLock holds the players whose
 * alerts are paused.
 */
package de.fenroria.fixguard.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

public class Utils {

	public static List<Player> msgLock = Collections.synchronizedList(new ArrayList<Player>());

	public static String pr = "§8[§9FixGuard§8] ";
}
