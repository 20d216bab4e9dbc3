/*
 * Checks that the plug-in loads from plugin.yml, that the config.yml it saves matches the packaged
 * copy exactly, and that an edited prefix shows up after a reload.
 */
package me.mironex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class VanillaXTest extends PluginServer {
    @Test
    void loadsFromPluginYmlSavesConfigAndReloadsEdits() throws IOException {
        assertInstanceOf(VanillaX.class, Bukkit.getServer().getPluginManager().getPlugin("VanillaX"));
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(CONFIG));

        config("VanillaX.messages.PREFIX", "&e[Edited] ");
        // From the console, /vanillax prints the version lines, not the help page a permitted
        // player gets, and both lines carry the new prefix.
        assertEquals(List.of(
                "[console] \u00a7e[Edited] \u00a7fYou are using version \u00a7d1.0 \u00a7fby: \u00a7f[Mironex]/@SampleAuthor",
                "[console] \u00a7e[Edited] \u00a77Do \u00a7d/vx reload \u00a77to reload any all configs!"), run("vanillax"));
    }
}
