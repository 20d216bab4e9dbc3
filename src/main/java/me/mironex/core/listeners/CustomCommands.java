/*
 * Checks each command before it runs against the keys under VanillaX.commands. On a match it sends
 * that key's message lines to the sender, with the name and placeholders filled in and formatting
 * applied, and cancels the command so it never runs.
 */
package me.mironex.core.listeners;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Replaces a typed command with lines configured for it, shown to the player who typed it.
 */
public class CustomCommands implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommands(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        String message = e.getMessage();
        // The first word keeps its slash, so config keys must include it, e.g. '/rules'.
        String[] sMsg = message.split(" ");

        // Only top-level keys of the section are read; nested keys don't count as commands.
        Set<String> commands = Objects.requireNonNull(vx.getConfig().getConfigurationSection("VanillaX.commands")).getKeys(false);

        for(String cmd : commands) {
            // Case is ignored: '/RULES' matches key '/rules'.
            if (sMsg[0].equalsIgnoreCase(cmd)) {
                List<String> list = vx.getConfig().getStringList("VanillaX.commands." + cmd + ".message");
                for (String msg : list) {
                    msg = msg.replaceAll("<name>", p.getName());
                    msg = VanillaX.replacePlaceholderAPI(p, msg);
                    p.sendMessage(Utils.format(msg));
                }
                // The loop goes on after a match, so keys differing only in case, like '/rules'
                // and '/Rules', each send their lines.
                e.setCancelled(true);
            }
        }
    }
}
