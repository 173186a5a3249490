// Stand-in for the Minecraft server: loads a plug-in through its plugin.yml, then plays console lines (see README).
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final PrintStream console;
	private ItemStack armorStandItem = new ItemStack(Material.AIR);
	private long tick;

	public static void main(String[] args) throws Exception {
		new Server(new File(args[0]), new PrintStream(System.out, true, StandardCharsets.UTF_8))
				.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// The plug-in is a jar or a classes folder.
	public Server(File plugin, PrintStream console) throws Exception {
		this.console = console;
		Bukkit.server = this;
		ClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		((Plugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance()).onEnable();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Stores the task with its due tick and runs it on this thread when a wait line reaches that
	 * tick, unlike Bukkit, which runs it on another thread and returns a task.
	 */
	public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	public Player player(String name) {
		return Objects.requireNonNull(players.get(name), "unknown player " + name);
	}

	public void run(BufferedReader input) {
		input.lines().filter(line -> !line.isBlank()).forEach(line -> {
			try {
				play(line.trim().split("\\s+"));
			} catch (Exception e) {
				console.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		});
	}

	private void play(String[] words) throws Exception {
		if (words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			Objects.requireNonNull(commands.get(label), "unknown command " + label)
					.execute(player(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], List.of(Arrays.copyOfRange(words, 2, words.length)), console));
		} else if (words[0].equals("wait")) {
			tick += Long.parseLong(words[1]);
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= tick) {
					tasks.remove(task);
					task.run();
				}
			}
		} else {
			play(words[0], player(words[1]), words);
		}
	}

	private void play(String verb, Player player, String[] words) throws Exception {
		PlayerInventory inventory = player.getInventory();
		ItemStack hand = inventory.getItemInMainHand();
		switch (verb) {
		case "mode" -> player.setGameMode(GameMode.valueOf(words[2]));
		case "hold" -> inventory.setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
		case "hand" -> console.println(hand.getType() + " " + (hand.hasItemMeta() ? hand.getItemMeta().getLore() : List.of()));
		case "give" -> player(words[2]).getInventory().setItemInMainHand(hand);
		case "wear" -> inventory.getArmorContents()[Arrays.asList(inventory.getArmorContents()).indexOf(null)] = hand;
		case "place" -> armorStandItem = hand;
		case "take" -> {
			if (!fire(new PlayerArmorStandManipulateEvent(player, armorStandItem))) {
				inventory.setItemInMainHand(armorStandItem);
				armorStandItem = hand;
			}
		}
		case "interact" -> {
			Material clicked = words.length > 3 ? Material.valueOf(words[3]) : null;
			fire(new PlayerInteractEvent(player, Action.valueOf(words[2]), hand.getType() == Material.AIR ? null : hand,
					clicked == null ? null : (Block) () -> clicked));
		}
		case "hit" -> fire(new EntityDamageByEntityEvent(player));
		case "move" -> fire(new PlayerMoveEvent(player));
		default -> throw new IllegalArgumentException("unknown line " + verb);
		}
		if (List.of("give", "wear", "place").contains(verb)) {
			inventory.setItemInMainHand(null);
		}
	}

	private boolean fire(Event event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		console.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
		return event.isCancelled();
	}
}
