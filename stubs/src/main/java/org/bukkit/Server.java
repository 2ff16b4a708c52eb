// Stand-in for the Bukkit server API, which no registry serves here: a console server that loads
// one plug-in jar and lets a person play the players' part, one line of standard input at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Unlike Bukkit's Server, which is an interface, this is a class that also keeps players, blocks
 * and scheduled tasks and runs console lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getAnonymousLogger();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private final CommandSender console = message -> System.out.println(message);

	public Server() {
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Starts with the plug-in jar and reads lines until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server();
		server.getPluginManager().loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	/** The scheduler's running tasks. */
	public List<BukkitRunnable> getTasks() {
		return tasks;
	}

	/**
	 * holder is dropped here, while Bukkit's inventory keeps it for getHolder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Bukkit also resolves aliases and a plugin:command prefix; here only the names from
		// plugin.yml are looked up.
		String[] words = commandLine.split(" +");
		Command command = pluginManager.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Takes one console line; the README lists them. */
	public void run(String line) {
		String[] w = line.split(" +");
		if (w[0].startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (w.length > 1 && w[1].startsWith("/")) {
			dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
		} else if (w[0].equals("join")) {
			players.put(w[1], new Player(w[1], Set.copyOf(Arrays.asList(w).subList(2, w.length))));
		} else if (w[0].equals("gamemode")) {
			player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
		} else if (w[0].equals("item")) {
			PlayerInventory inventory = player(w[1]).getInventory();
			int slot = Integer.parseInt(w[2]);
			ItemStack item = new ItemStack(Material.valueOf(w[3].toUpperCase()), w.length > 4 ? Integer.parseInt(w[4]) : 1);
			if (slot < 36) {
				inventory.setItem(slot, item);
			} else {
				ItemStack[] armor = inventory.getArmorContents();
				armor[slot - 36] = item;
				inventory.setArmorContents(armor);
			}
		} else if (w[0].equals("inv")) {
			PlayerInventory inventory = player(w[1]).getInventory();
			ItemStack[] contents = inventory.getContents(), armor = inventory.getArmorContents();
			System.out.println("Inventory of " + w[1] + " (36-39 armor):");
			for (int slot = 0; slot < 40; slot++) {
				ItemStack item = slot < 36 ? contents[slot] : armor[slot - 36];
				if (item != null) {
					System.out.println("  " + slot + ": " + item);
				}
			}
		} else if (w[0].equals("click")) {
			call(new PlayerInteractEvent(player(w[1]), Action.valueOf(w[2].toUpperCase()), w.length > 5 ? blocks.computeIfAbsent(at(w, 3), key -> new Block(Material.AIR)) : null));
		} else if (w[0].equals("block")) {
			blocks.put(at(w, 1), new Block(Material.valueOf(w[4].toUpperCase())));
		} else if (w[0].equals("sign")) {
			Block sign = new Block(Material.SIGN_POST);
			blocks.put(at(w, 2), sign);
			String[] lines = new String[4];
			for (int i = 0; i < 4; i++) {
				lines[i] = 5 + i < w.length ? w[5 + i] : "";
			}
			SignChangeEvent event = new SignChangeEvent(player(w[1]), lines);
			call(event);
			// The lines are copied even when the event is cancelled, whereas Bukkit leaves a
			// cancelled sign's text unchanged.
			for (int i = 0; i < 4; i++) {
				((Sign) sign.getState()).setLine(i, event.getLine(i));
			}
		} else if (w[0].equals("wait")) {
			for (int tick = Integer.parseInt(w[1]); tick > 0; tick--) {
				for (BukkitRunnable task : new ArrayList<>(tasks)) {
					task.tick();
				}
			}
		} else if (!line.isEmpty()) {
			System.out.println("Unknown line: " + line);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " has joined");
		}
		return player;
	}

	/** The key of the block at the coordinates that start at w[from]. */
	private static String at(String[] w, int from) {
		return w[from] + " " + w[from + 1] + " " + w[from + 2];
	}

	private void call(Event event) {
		pluginManager.callEvent(event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}
}
