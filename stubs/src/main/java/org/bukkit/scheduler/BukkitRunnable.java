// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;

	/** Runs the task after delay ticks, then every period ticks, until it is cancelled. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		// Plugin is ignored; unlike Bukkit, scheduling twice doesn't throw IllegalStateException.
		wait = delay;
		this.period = period;
		Bukkit.getServer().getTasks().add(this);
	}

	public void cancel() {
		Bukkit.getServer().getTasks().remove(this);
	}

	/** Called by the server's scheduler once a tick. */
	public void tick() {
		if (--wait <= 0) {
			wait = period;
			run();
		}
	}
}
