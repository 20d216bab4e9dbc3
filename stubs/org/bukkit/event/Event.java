// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.event;

/**
 * Something that happened on the server. The cancelled flag is kept here for the events that
 * implement {@link Cancellable}.
 */
public abstract class Event {
    /**
     * Every event carries a cancelled flag here, unlike Bukkit, where only Cancellable events have
     * one.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
