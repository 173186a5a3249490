/*
 * Enables the plug-in: stores the instance for getPlugin, binds the setfixed and setunfixed
 * commands to their executors and registers the four event listeners under this plug-in.
 */
package de.fenroria.fixguard.main;

import de.fenroria.fixguard.commands.CMDsetfixed;
import de.fenroria.fixguard.commands.CMDsetunfixed;
import de.fenroria.fixguard.events.EntityDamage;
import de.fenroria.fixguard.events.PlayerArmorStandManipulate;
import de.fenroria.fixguard.events.PlayerInteract;
import de.fenroria.fixguard.events.PlayerMove;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		// Each command name must be declared in plugin.yml, or getCommand returns null and this
		// line throws.
		getCommand("setfixed").setExecutor(new CMDsetfixed());
		getCommand("setunfixed").setExecutor(new CMDsetunfixed());
		Bukkit.getPluginManager().registerEvents(new PlayerInteract(), this);
		Bukkit.getPluginManager().registerEvents(new EntityDamage(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerArmorStandManipulate(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerMove(), this);
	}

	public static Main getPlugin() {
		return plugin;
	}
}
