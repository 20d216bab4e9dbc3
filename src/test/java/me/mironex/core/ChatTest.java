/*
 * Chat tests drive the example server with join and chat lines and compare the printed "[who]
 * text" lines exactly, order included. They cover the chat template, group formats chosen through
 * Vault's primary group, a configured slash command, and mentions with their sound, action bar and
 * title. Config changes go through config(), which reloads, and PluginServer restores the packaged
 * file after each test.
 */
package me.mironex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

class ChatTest extends PluginServer {
    /**
     * Builds the line each recipient should get, in the order given: toAll("hi", "Ann", "console")
     * gives "[Ann] hi" then "[console] hi".
     */
    static List<String> toAll(String line, String... players) {
        List<String> lines = new ArrayList<>();
        for (String player : players) {
            lines.add("[" + player + "] " + line);
        }
        return lines;
    }

    /** Another plug-in's mute: it cancels what a player named Muted says. */
    public static class Mute implements Listener {
        /**
         * LOW runs before NORMAL and later handlers, so those see the event already cancelled.
         */
        @EventHandler(priority = EventPriority.LOW)
        public void onChat(AsyncPlayerChatEvent e) {
            e.setCancelled(e.getPlayer().getName().equals("Muted"));
        }
    }

    @Test
    void chatFormatBroadcastsOnceInTemplateInsteadOfPlainLineButNotCancelledChat() {
        run("join Ann", "join Ben");
        // The message keeps $, the backslash and &a as typed, so only the template's own & codes
        // become colours, and the broadcast also reaches the console.
        assertEquals(toAll("\u00a77Ann \u00a78> \u00a7fcosts $1 a\\b &a", "Ann", "Ben", "console"),
                run("chat Ann costs $1 a\\b &a"));
        // Registered on the shared server partway through the test, so it stays for the rest of
        // the JVM, but it only affects a player named Muted.
        Bukkit.getServer().getPluginManager().registerEvents(new Mute(), Bukkit.getServer().getPluginManager().getPlugin("VanillaX"));
        run("join Muted");
        // Nothing at all is printed: neither the template broadcast nor the server's plain line
        // goes out for cancelled chat.
        assertEquals(List.of(), run("chat Muted hi"));
    }

    @Test
    void groupFormattingUsesPrimaryGroupElseChatFormatAndBothOffLeavePlainLine() throws IOException {
        // Ann's primary group is admin, taken from her group.admin permission, so she gets the
        // admin format; Ben's builder group falls back to the chat-format template, as his
        // expected line shows.
        config("VanillaX.chat-settings.group-formatting", true);
        run("join Ann group.admin", "join Ben group.builder");
        assertEquals(toAll("\u00a7c[Admin] \u00a7fAnn \u00a78> \u00a7fhi", "Ann", "Ben", "console"), run("chat Ann hi"));
        assertEquals(toAll("\u00a77Ben \u00a78> \u00a7fhi", "Ann", "Ben", "console"), run("chat Ben hi"));

        config("VanillaX.chat-settings.group-formatting", false);
        config("VanillaX.chat-settings.chat-format", false);
        // With both switches off, the recipients get the default "<name> message" line, and only
        // the players get it, without the console copy that the template broadcast adds.
        assertEquals(toAll("<Ann> hi", "Ann", "Ben"), run("chat Ann hi"));
    }

    @Test
    void customCommandShowsItsConfiguredLines() {
        run("join Ann");
        // /rules answers the sender alone with its configured lines and his name filled in; any
        // other command passes on to the server, which only prints it.
        assertEquals(List.of("[Ann] \u00a7dRules for Ann:", "[Ann] \u00a77Be kind and do not grief."), run("chat Ann /rules"));
        assertEquals(List.of("[server] Ann ran: other words"), run("chat Ann /other words"));
    }

    @Test
    void mentionNotifiesTheNamedPlayerAndKeepsThePlainLine() throws IOException {
        config("VanillaX.chat-settings.chat-format", false);
        run("join Ann vx.mention", "join Ben");
        // The lowercase word ben is enough to mention Ben. The expected order is sound, action bar
        // and title to Ben, then the unformatted chat line to each player. The title times are 20,
        // 40 and 20 ticks.
        assertEquals(List.of("[Ben] sound ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0",
                "[Ben] action bar \u00a7dAnn \u00a77mentioned you",
                "[Ben] title \u00a7dMentioned / \u00a77by Ann ticks 20 40 20",
                "[Ann] <Ann> hey ben!", "[Ben] <Ann> hey ben!"), run("chat Ann hey ben!"));
    }

    @Test
    void mentionNeedsPermissionANameAndWithTagOnlyTheTag() throws IOException {
        config("VanillaX.chat-settings.chat-format", false);
        run("join Ann vx.mention", "join Ben", "join Cal");
        // Cal lacks vx.mention, so naming Ben adds nothing, and Ann's message names no one who is
        // online.
        assertEquals(toAll("<Cal> hey ben", "Ann", "Ben", "Cal"), run("chat Cal hey ben"));
        assertEquals(toAll("<Ann> hey all", "Ann", "Ben", "Cal"), run("chat Ann hey all"));

        // With mention-only-with-tag on, a bare name no longer counts and only @Ben does; with
        // sounds and titles off, only the action bar is left.
        config("VanillaX.chat-settings.mention-only-with-tag", true);
        config("VanillaX.chat-settings.mention-sounds", false);
        config("VanillaX.chat-settings.mention-titles", false);
        assertEquals(toAll("<Ann> hey ben", "Ann", "Ben", "Cal"), run("chat Ann hey ben"));
        assertEquals(List.of("[Ben] action bar \u00a7dAnn \u00a77mentioned you", "[Ann] <Ann> hey @Ben", "[Ben] <Ann> hey @Ben",
                "[Cal] <Ann> hey @Ben"), run("chat Ann hey @Ben"));
    }
}
