// Stand-in for Paper's org.bukkit.event.Event; a cancelled event stops the server's action that follows it.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
