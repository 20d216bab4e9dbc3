/*
 * Replaces normal chat display with a configured template when the chat-format setting is on: the
 * handler fills in the sender's name, display name and placeholders, runs Utils.format, inserts
 * the message, broadcasts the line and cancels the event.
 */
package me.mironex.core.listeners;

import java.util.regex.Matcher;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatFormat implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if (vx.getConfig().getBoolean("VanillaX.chat-settings.chat-format")) {
            String chatformat = vx.getConfig().getString("VanillaX.messages.CHATFORMAT");
            // Escaping '$' and '\' lets the message serve as a replaceAll replacement below, so a
            // typed '$1' stays literal text.
            String msg = Matcher.quoteReplacement(e.getMessage());
            assert chatformat != null;

            chatformat = chatformat.replaceAll("<name>", p.getName());
            chatformat = chatformat.replace("<displayname>", p.getDisplayName());

            chatformat = VanillaX.replacePlaceholderAPI(p, chatformat);
            // Formatting runs before the message is inserted, so only the template passes through
            // Utils.format.
            chatformat = Utils.format(chatformat);

            chatformat = chatformat.replaceAll("<message>", msg);
            chatformat = chatformat.replaceAll("<msg>", msg);

            Bukkit.broadcastMessage(chatformat);
            e.setCancelled(true);
        }
    }


}
