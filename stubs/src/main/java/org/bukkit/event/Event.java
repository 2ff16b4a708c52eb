// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.event;

/** The stand-in keeps the cancelled flag on every event. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
