/*
 * Replaces normal chat delivery with a broadcast built from a configured format string. When
 * chat-format is on and group-formatting is off, the global CHATFORMAT is used. When
 * group-formatting is on, the format under the player's primary group is used, with CHATFORMAT as
 * the fallback. Each path fills in name, display name and PlaceholderAPI values, runs
 * Utils.format, inserts the message and then cancels the event, so the message is not also sent
 * the default way. With both switches off, chat passes through untouched.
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
    /**
     * HIGHEST priority with ignoreCancelled lets listeners at lower priorities cancel or edit the
     * message first, and a cancelled message is never broadcast.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onChat(final AsyncPlayerChatEvent e) {
        final Player p = e.getPlayer();
        if(vx.getConfig().getBoolean("VanillaX.chat-settings.chat-format") && !vx.getConfig().getBoolean("VanillaX.chat-settings.group-formatting")) {
            String chatformat = vx.getConfig().getString("VanillaX.messages.CHATFORMAT");
            // quoteReplacement escapes $ and \ because the message is later used as a replaceAll
            // replacement; without it, a message like "costs $1" would be read as a group
            // reference.
            String msg = Matcher.quoteReplacement(e.getMessage());
            assert chatformat != null;
            // The display name is inserted as plain text, so a $ or \ in a nickname stays as it is.
            chatformat = chatformat.replaceAll("<name>", p.getName());
            chatformat = chatformat.replace("<displayname>", p.getDisplayName());
            chatformat = VanillaX.replacePlaceholderAPI(p, chatformat);
            chatformat = Utils.format(chatformat);
            // The message goes in after Utils.format, so the player's text is not run through that
            // formatting.
            chatformat = chatformat.replaceAll("<message>", msg);
            chatformat = chatformat.replaceAll("<msg>", msg);
            Bukkit.broadcastMessage(chatformat);
            e.setCancelled(true);
        }
        if(vx.getConfig().getBoolean("VanillaX.chat-settings.group-formatting")) {
            String rank = VanillaX.getChat().getPrimaryGroup(p);
            // If the player's primary group has no format under VanillaX.groups, the global
            // CHATFORMAT is used.
            if(vx.getConfig().getString("VanillaX.groups."+rank+".format") == null){
                String chatformat = vx.getConfig().getString("VanillaX.messages.CHATFORMAT");
                String msg = Matcher.quoteReplacement(e.getMessage());
                assert chatformat != null;
                chatformat = chatformat.replaceAll("<name>", p.getName());
                chatformat = chatformat.replace("<displayname>", p.getDisplayName());
                chatformat = VanillaX.replacePlaceholderAPI(p, chatformat);
                chatformat = Utils.format(chatformat);
                chatformat = chatformat.replaceAll("<message>", msg);
                chatformat = chatformat.replaceAll("<msg>", msg);
                Bukkit.broadcastMessage(chatformat);
                e.setCancelled(true);
            } else {
                String chatformat = vx.getConfig().getString("VanillaX.groups."+rank+".format");
                String msg = Matcher.quoteReplacement(e.getMessage());
                assert chatformat != null;
                chatformat = chatformat.replaceAll("<name>", p.getName());
                chatformat = chatformat.replace("<displayname>", p.getDisplayName());
                chatformat = VanillaX.replacePlaceholderAPI(p, chatformat);
                chatformat = Utils.format(chatformat);
                chatformat = chatformat.replaceAll("<message>", msg);
                chatformat = chatformat.replaceAll("<msg>", msg);
                Bukkit.broadcastMessage(chatformat);
                e.setCancelled(true);
            }
        }
    }
}
