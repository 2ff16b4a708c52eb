// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that a plug-in declares in its plugin.yml. */
public class Command {
	private final String usage;
	private final JavaPlugin owner;

	public Command(String usage, JavaPlugin owner) {
		this.usage = usage;
		this.owner = owner;
	}

	/** Hands the command to its plug-in; when that returns false, sends the sender the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit first checks the command's declared permission; this does not.
		if (owner.onCommand(sender, this, label, args)) {
			return true;
		}
		if (usage != null && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return false;
	}
}
