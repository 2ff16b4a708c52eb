/*
 * Runs a Bukkit plugin that enforces an ender pearl cooldown and lets players save and reload up
 * to nine inventory kits through the /potpvp command. onEnable registers the other listeners and
 * this class, then makes sure a config exists. Both the pearl handler and the command read their
 * messages and numbers from that config. The pearl cooldown keeps its state in two maps keyed by
 * Player. A throw made while no cooldown is running fills both maps, and a repeating task empties
 * them when the countdown ends. Saved kits live in the config under players.inv and players.armor,
 * and each save writes them to disk at once.
 */
package com.obneria.potpvp;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Registers the Signs, ChestManager, BrewingManager and AnvilManager listeners, plus this
	 * class so that onInteract receives pearl clicks. saveDefaultConfig copies the config.yml
	 * packaged in the jar only when no config file exists yet, so an edited file on disk is kept.
	 */
	public void onEnable(){
		Bukkit.getServer().getPluginManager().registerEvents(new Signs(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ChestManager(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new BrewingManager(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new AnvilManager(), this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
	}
	
	/**
	 * Seconds of pearl cooldown left for each player. A key is present only while a countdown task
	 * for that player is scheduled or running.
	 */
	public HashMap<Player, Float> cooldownTime = new HashMap<>();
	/**
	 * The repeating countdown task for each player in cooldownTime; a player's entries are added
	 * to and removed from both maps together.
	 */
	public HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<>();
	@SuppressWarnings("deprecation")
	@EventHandler
    public void onInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		// getItemInHand is deprecated in the Bukkit API, hence the warning suppression on the
		// method.
		if(p.getItemInHand().getType().equals(Material.ENDER_PEARL) && p.getGameMode().equals(GameMode.SURVIVAL)){
			// A right-click throws the pearl whether it aims at air or at a block, so both are
			// tracked.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
				// No entry means no cooldown. The event is left uncancelled so this throw goes
				// ahead, and the countdown starts from here.
				if(!cooldownTime.containsKey(p)) {
					// The integer from pearl-cooldown becomes a float by adding 0.0F. If the key
					// is missing, getInt gives 0, so the first run drops the value to -0.1, plays
					// the end sound and removes the entry straight away.
					cooldownTime.put(p, Bukkit.getPluginManager().getPlugin("PotPvP").getConfig().getInt("pearl-cooldown") + 0.0F);
					// The anonymous task closes over p, which is why p is declared final.
					cooldownTask.put(p, new BukkitRunnable(){
						@Override
						public void run() {
							// Each run takes 0.1 off the remaining time. Float steps of 0.1 are
							// not exact, so near the end the value can sit slightly above or below
							// a round tenth.
							cooldownTime.put(p, cooldownTime.get(p) - 0.1f);
							// From 1.5 seconds left downward, each run plays a click as an audible
							// countdown, unless the value is exactly 0.0.
							if (cooldownTime.get(p) <= 1.5D & cooldownTime.get(p) != 0.0F) {
								p.playSound(p.getLocation(), Sound.CLICK, 9.0F, 2.0F);
							}
							// Once the time reaches zero or below, the end sound plays and the
							// player's entries are dropped, so the next right-click with a pearl
							// counts as a fresh throw.
							if (cooldownTime.get(p) <= 0.0F)
							{
								p.playSound(p.getLocation(), Sound.NOTE_PLING, 9.0F, 2.0F);

								cooldownTime.remove(p);
								cooldownTask.remove(p);
								// cancel is what stops this repeating task; removing the map
								// entries does not stop it.
								cancel();
							}
						}
					});

					// The first run comes after 20 ticks, then one run every 2 ticks. At the
					// standard 20 ticks a second, 2 ticks is 0.1 s, which matches the decrement. A
					// pearl-cooldown of 15 therefore takes about 150 runs, roughly 15 s after the
					// first one-second delay.
					cooldownTask.get(p).runTaskTimer(this, 20L, 2L);
				} else {
					// The '#.#' pattern shows at most one decimal and drops a trailing zero, so
					// 7.3 prints as 7.3 and 3.0 prints as 3.
					DecimalFormat df = new DecimalFormat("#.#");
					// Every '&' in messages.ender-pearl becomes a section sign for colours, and
					// {time} is filled with the remaining seconds.
					p.sendMessage(Bukkit.getPluginManager().getPlugin("PotPvP").getConfig().getString("messages.ender-pearl")
							.replace('&', '§').replace("{time}", df.format(cooldownTime.get(p))));
					// Cancelling the interaction stops the pearl from being thrown while the
					// cooldown runs.
					e.setCancelled(true);
					// Resends the player's inventory to the client so that its view matches the
					// server after the cancelled use.
					p.updateInventory();
				}
			}
		}
    }

	/**
	 * Handles /potpvp, and every branch needs potpvp.inv. With no arguments it prints help. With
	 * one argument it reloads the config, lists the numbered save or load commands, opens the
	 * disposal menu, or saves or loads one of nine kit slots. It returns true for every handled
	 * case and for non-player senders. It returns false when the label is not potpvp, when the
	 * subcommand is unknown, or when more than one argument is given.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player p = (Player)sender;
			// This gate covers the whole command; players without potpvp.inv get the noPermissions
			// message near the end of this method.
			if (p.hasPermission("potpvp.inv")) {
				// label is the alias the player typed, compared without regard to case.
				if (label.equalsIgnoreCase("potpvp"))
				{
					// The help list needs potpvp.help on top of potpvp.inv.
					if (args.length == 0)
					{
						if (!p.hasPermission("potpvp.help")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermissions"))); return true;
						}
						p.sendMessage(ChatColor.GOLD + "Plugin's commands:");
						p.sendMessage(ChatColor.DARK_AQUA + "/potpvp (saveInv sI) " + ChatColor.GRAY + "- " + ChatColor.GOLD + "See the help for this cmd!");
						p.sendMessage(ChatColor.DARK_AQUA + "/potpvp (loadInv lI) " + ChatColor.GRAY + "- " + ChatColor.GOLD + "See the help for this cmd!");
						p.sendMessage(ChatColor.DARK_AQUA + "/potpvp (reload rl) " + ChatColor.GRAY + "- " + ChatColor.GOLD + "Reload the config!");
						p.sendMessage(ChatColor.DARK_AQUA + "/potpvp disposal " + ChatColor.GRAY + "- " + ChatColor.GOLD + "See the disposal menu!");
						return true;
					}
			// Each subcommand takes exactly one argument and is matched without regard to case, so
			// saveInv1 and SAVEINV1 both work.
			if (args.length == 1)
			{
				String sub = args[0];
				if (sub.equalsIgnoreCase("reload") || sub.equalsIgnoreCase("rl")) {
					if (!p.hasPermission("potpvp.admin")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermissions"))); return true;
					}
					// reloadConfig re-reads the file from disk. Saved kits survive it because each
					// save writes the file immediately.
					reloadConfig();
					p.sendMessage(ChatColor.GREEN + "Config reloaded!");
					return true;
				}
				// saveInv and loadInv only print the nine numbered forms; the saveinv1 to saveinv9
				// and loadinv1 to loadinv9 branches below do the actual work.
				if (sub.equalsIgnoreCase("saveInv") || sub.equalsIgnoreCase("si")) {
					if (!p.hasPermission("potpvp.help")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermissions"))); return true;
					}
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv1");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv2");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv3");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv4");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv5");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv6");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv7");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv8");
					p.sendMessage(ChatColor.GREEN + "/potpvp saveInv9");
					return true;
				}
				if (sub.equalsIgnoreCase("loadInv") || sub.equalsIgnoreCase("li")) {
					if (!p.hasPermission("potpvp.help")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermissions"))); return true;
					}
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv1");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv2");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv3");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv4");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv5");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv6");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv7");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv8");
					p.sendMessage(ChatColor.GREEN + "/potpvp loadInv9");
					return true;
				}
				// Opens a new, empty 36-slot inventory with no holder and the same title as the
				// one the disposal signs open; it needs nothing beyond potpvp.inv.
				if (sub.equalsIgnoreCase("disposal")) {
					p.openInventory(Bukkit.getServer().createInventory(null, 36, "§1Disposal"));
					return true;
				}
				// Each of slots 1 to 9 needs potpvp.useinv.N and is stored under the word for N,
				// one to nine, in the keys players.armor.<word>.<player name> and
				// players.inv.<word>.<player name>. Saving the same slot again overwrites it.
				if (sub.equalsIgnoreCase("saveinv1")) {
					if (p.hasPermission("potpvp.useinv.1"))
					{
						// Armor and the main contents go into separate keys, each as a list that
						// wraps the array Bukkit returns.
						getConfig().set("players.armor.one." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.one." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.one")));
						// Writes the file straight away, so a saved kit lasts through config
						// reloads and restarts.
						saveConfig();
					}
					else
					{
						// Unlike the translateAlternateColorCodes calls elsewhere, this turns
						// every '&' into a section sign, not only those followed by a colour code.
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv2")) {
					if (p.hasPermission("potpvp.useinv.2"))
					{
						getConfig().set("players.armor.two." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.two." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.two")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv3")) {
					if (p.hasPermission("potpvp.useinv.3"))
					{
						getConfig().set("players.armor.three." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.three." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.three")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv4")) {
					if (p.hasPermission("potpvp.useinv.4"))
					{
						getConfig().set("players.armor.four." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.four." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.four")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv5")) {
					if (p.hasPermission("potpvp.useinv.5"))
					{
						getConfig().set("players.armor.five." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.five." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.five")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv6")) {
					if (p.hasPermission("potpvp.useinv.6"))
					{
						getConfig().set("players.armor.six." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.six." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.six")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv7")) {
					if (p.hasPermission("potpvp.useinv.7"))
					{
						getConfig().set("players.armor.seven." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.seven." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.seven")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv8")) {
					if (p.hasPermission("potpvp.useinv.8"))
					{
						getConfig().set("players.armor.eight." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.eight." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.eight")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("saveinv9")) {
					if (p.hasPermission("potpvp.useinv.9"))
					{
						getConfig().set("players.armor.nine." + p.getName(), Arrays.asList(p.getInventory().getArmorContents()));
						getConfig().set("players.inv.nine." + p.getName(), Arrays.asList(p.getInventory().getContents()));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.save.nine")));
						saveConfig();
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv1")) {
					if (p.hasPermission("potpvp.useinv.1"))
					{
						if (getConfig().get("players.inv.one." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 1 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.one." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.one." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						// Sends the restored inventory to the client at once.
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.one")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv2")) {
					if (p.hasPermission("potpvp.useinv.2")) {
						if (getConfig().get("players.inv.two." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 2 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.two." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.two." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.two")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv3")) {
					if (p.hasPermission("potpvp.useinv.3")) {
						if (getConfig().get("players.inv.three." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 3 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.three." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.three." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.three")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv4")) {
					if (p.hasPermission("potpvp.useinv.4"))
					{
						if (getConfig().get("players.inv.four." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 4 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.four." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.four." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.four")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv5")) {
					if (p.hasPermission("potpvp.useinv.5"))
					{
						if (getConfig().get("players.inv.five." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 5 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.five." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.five." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.five")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv6")) {
					if (p.hasPermission("potpvp.useinv.6"))
					{
						if (getConfig().get("players.inv.six." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 6 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.six." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.six." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.six")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv7")) {
					if (p.hasPermission("potpvp.useinv.7"))
					{
						if (getConfig().get("players.inv.seven." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 7 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.seven." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.seven." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.seven")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv8")) {
					if (p.hasPermission("potpvp.useinv.8"))
					{
						if (getConfig().get("players.inv.eight." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 8 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.eight." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.eight." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.eight")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
				else if (sub.equalsIgnoreCase("loadinv9")) {
					if (p.hasPermission("potpvp.useinv.9"))
					{
						if (getConfig().get("players.inv.nine." + p.getName()) == null) {
							p.sendMessage(ChatColor.RED + "Inventory 9 is not saved!"); return true;
						}
						p.getInventory().clear();
						@SuppressWarnings("unchecked")
						List<ItemStack> items = (List<ItemStack>)getConfig().get("players.inv.nine." + p.getName());
						p.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
						@SuppressWarnings("unchecked")
						List<ItemStack> aitems = (List<ItemStack>)getConfig().get("players.armor.nine." + p.getName());
						p.getInventory().setArmorContents(aitems.toArray(new ItemStack[aitems.size()]));
						p.updateInventory();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.load.nine")));
					}
					else
					{
						p.sendMessage(getConfig().getString("noPermissions").replace("&", "§"));
					}
					return true;
				}
			}
				}
				// This is reached only when no subcommand matched. Returning false makes Bukkit send
				// the command's usage text.
				return false;
			}
			// Reached when the player lacks potpvp.inv.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermissions")));
			return true;
		}
		else
		{
			// Console and other non-player senders only produce a log line, because every branch
			// works on a player's inventory; the method still returns true, so no usage text is
			// shown.
			Bukkit.getLogger().info(ChatColor.DARK_RED + "You aren't a person!");
		}
		return true;
	}
}
