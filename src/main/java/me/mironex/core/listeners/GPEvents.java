/*
 * Registers as a listener holding the plugin instance but handles no events.
 */
package me.mironex.core.listeners;

import me.mironex.core.VanillaX;

import org.bukkit.event.Listener;

public class GPEvents implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);
}
