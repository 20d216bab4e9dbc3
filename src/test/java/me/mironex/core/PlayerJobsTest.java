/*
 * Tests of joins, quits, kill rewards, trampling, hand swaps and mob spawns, driven by
 * example-server lines and by events fired directly through call(). The example server remembers
 * every name that has joined for the whole JVM, so a name gets first-join commands only on its
 * first join in any test.
 */
package me.mironex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerJobsTest extends PluginServer {
    /**
     * Fires the event on the server's plug-in manager and returns it, so a test can read
     * isCancelled afterwards.
     */
    static Event call(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void firstJoinRewardsThenEveryJoinGreetsAndAnnounces() {
        // What every join of Newbie prints: the welcome to Newbie alone, then the join line to
        // everyone online and to the console.
        List<String> greeting = List.of("[Newbie] \u00a7dWelcome to the server, \u00a7fNewbie\u00a7d!",
                "[Newbie] \u00a7a+ \u00a77Newbie", "[console] \u00a7a+ \u00a77Newbie");
        List<String> first = run("join Newbie");
        // The first join runs the configured console command that gives bread, plus a first-join
        // message, ahead of the greeting.
        assertEquals(List.of("[server] CONSOLE ran: give Newbie bread 16",
                "[Newbie] \u00a7aWelcome Newbie, enjoy your first bread!"), first.subList(0, 2));
        assertEquals(greeting, first.subList(2, first.size()));
        run("quit Newbie");
        // Rejoining after a quit skips the reward because the name has been seen before.
        assertEquals(greeting, run("join Newbie"));
    }

    @Test
    void joinIsSilentForVanishedAndLeavesServerLineWhenOff() throws IOException {
        config("VanillaX.chat-settings.on-first-join-commands", false);
        config("VanillaX.chat-settings.welcome-motd", false);
        // A vanished player's join prints nothing: the plug-in sends no line and also clears the
        // server's own join message.
        assertEquals(List.of(), run("join Ghost vanished"));
        config("VanillaX.chat-settings.vanish-support.silent-join", false);
        // With silent-join off, the vanished Spook is announced to everyone, Ghost included, since
        // Ghost is still online.
        assertEquals(List.of("[Ghost] \u00a7a+ \u00a77Spook", "[Spook] \u00a7a+ \u00a77Spook", "[console] \u00a7a+ \u00a77Spook"),
                run("join Spook vanished"));
        config("VanillaX.chat-settings.join", false);
        // With join off, the server's own join message goes out to the three players and the
        // console.
        assertEquals(List.of("[Ghost] Ann joined the game", "[Spook] Ann joined the game",
                "[Ann] Ann joined the game", "[console] Ann joined the game"), run("join Ann"));
    }

    @Test
    void leaveAnnouncesIsSilentForVanishedAndLeavesServerLineWhenOff() throws IOException {
        run("join Ann", "join Ghost vanished");
        // Ghost's quit prints nothing. Ann still gets her own leave line even though the server
        // removes her before its broadcast, so that line goes out while the event runs, and the
        // server's own quit line is gone.
        assertEquals(List.of(), run("quit Ghost"));
        assertEquals(List.of("[Ann] \u00a7c- \u00a77Ann", "[console] \u00a7c- \u00a77Ann"), run("quit Ann"));
        config("VanillaX.chat-settings.leave", false);
        run("join Ann");
        // With leave off, the server's line goes out after Ann is removed, so only the console
        // gets it.
        assertEquals(List.of("[console] Ann left the game"), run("quit Ann"));
    }

    @Test
    void killRewardsPayOncePerDeath() {
        run("join Hunter", "join Ben");
        // Each kill deposits once: 5 for a zombie and 10 for a player, so Hunter's balance goes to
        // 5, then 15.
        assertEquals(List.of("[Hunter] deposit 5.0, balance 5.0", "[Hunter] \u00a7aYou killed a Zombie and got 5 coins."),
                run("kill Hunter zombie"));
        assertEquals(List.of("[Hunter] deposit 10.0, balance 15.0", "[Hunter] \u00a7aYou killed Ben and got 10 coins."),
                run("kill Hunter Ben"));
    }

    @Test
    void killWithNoKillerOrRewardsOffPaysNothing() throws IOException {
        run("join Idle", "join Ben");
        // nobody is not online, so the victim has no killer and nothing is paid.
        assertEquals(List.of(), run("kill nobody zombie", "kill nobody Ben"));
        config("VanillaX.vanilla-settings.killing-players-reward", false);
        assertEquals(List.of(), run("kill Idle zombie", "kill Idle Ben"));
    }

    @Test
    void cropTramplingIsStoppedOnlyOnFarmlandWhileSwitchedOn() throws IOException {
        run("join Ann");
        // A player and a mob on farmland are both stopped.
        assertEquals(List.of("[server] trampling by Ann stopped: true", "[server] trampling by cow stopped: true"),
                run("trample Ann", "trample cow"));
        // A physical interaction with dirt is not cancelled, because only farmland counts.
        assertFalse(call(new PlayerInteractEvent(Bukkit.getServer().getPlayer("Ann"), Action.PHYSICAL, new Block(Material.DIRT))).isCancelled());
        config("VanillaX.vanilla-settings.disable-crop-trampling", false);
        assertEquals(List.of("[server] trampling by Ann stopped: false", "[server] trampling by cow stopped: false"),
                run("trample Ann", "trample cow"));
    }

    @Test
    void swappingEmptyHandsRunsTheOffHandCommand() throws IOException {
        run("join Ann");
        // The off-hand command is off by default, so the swap goes ahead.
        assertEquals(List.of("[server] swap by Ann stopped: false"), run("swap Ann"));
        config("VanillaX.on-event.off-hand.enable", true);
        // Once enabled, swapping two empty hands runs the configured console command and cancels
        // the swap.
        assertEquals(List.of("[server] CONSOLE ran: say Ann swapped empty hands", "[server] swap by Ann stopped: true"), run("swap Ann"));
        // A swap with a diamond in the main hand is left alone, since the hands are not both
        // empty.
        assertFalse(call(new PlayerSwapHandItemsEvent(Bukkit.getServer().getPlayer("Ann"), new ItemStack(Material.DIAMOND), null)).isCancelled());
    }

    @Test
    void disabledOffHandSwapIsCancelled() throws IOException {
        run("join Ann");
        config("VanillaX.vanilla-settings.disable-offhand-swap", true);
        // disable-offhand-swap cancels even a swap of two empty hands.
        assertEquals(List.of("[server] swap by Ann stopped: true"), run("swap Ann"));
    }

    @Test
    void configuredMobSpawnsWithItsHealthAndOthersAsTheyWere() throws IOException {
        // Zombies spawn with the configured health of 40 as both current and maximum; a cow has no
        // entry and keeps its own 10.
        assertEquals(List.of("[server] Zombie spawned with health 40.0 of 40.0", "[server] Cow spawned with health 10.0 of 10.0"),
                run("spawn zombie", "spawn cow"));
        config("VanillaX.spawns.mobs.spider.health", 30);
        // The new spider entry applies after the reload that config() runs, and zombies still get
        // 40.
        assertEquals(List.of("[server] Spider spawned with health 30.0 of 30.0", "[server] Zombie spawned with health 40.0 of 40.0"),
                run("spawn spider", "spawn zombie"));
    }
}
