package me.mironex.core.utils;

import me.mironex.core.VanillaX;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;

/**
 * Colour codes, the config's prefix and no-permission reply, the help page and the vanish check.
 */
public class Utils {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    /**
     * Turns & codes into section-sign colour codes. For example, "&a" becomes the green code, and
     * text with no & codes comes back unchanged.
     */
    public static String format(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /** Read on each call, so a reload takes effect at once. */
    public static String PLUGINPREFIX() {
        return vx.getConfig().getString("VanillaX.messages.PREFIX");
    }

    public static void NOPERM(Player p) {
        // Read on each call, so an edited NOPERM text shows after a reload.
        p.sendMessage(format(vx.getConfig().getString("VanillaX.messages.NOPERM")));
    }

    /**
     * Sends five lines in all, starting with the prefixed "Commands:" header.
     */
    public static void FIRSTPAGE(Player p) {
        p.sendMessage(format(PLUGINPREFIX() + "&fCommands:"));
        p.sendMessage(format("&d/vx reload &7- reloads config.yml"));
        p.sendMessage(format("&d/adminchat <msg> &7- talks in admin chat"));
        p.sendMessage(format("&d/staffchat <msg> &7- talks in staff chat"));
        p.sendMessage(format("&d/cal <+/-/x/%> [value-1...4] &7- calculates"));
    }

    /** Vanish plug-ins mark a vanished player with a true "vanished" metadata value. */
    public static boolean isVanished(Player p) {
        // Any true value, even among several plug-ins' entries, counts as vanished.
        for (MetadataValue value : p.getMetadata("vanished")) {
            if (value.asBoolean()) {
                return true;
            }
        }
        return false;
    }
}
