/*
 * Applies the plugin's config to player and mob events. On join it runs first-join reward
 * commands, sends the welcome lines and replaces the server's join message with a configured
 * broadcast, and on quit it does the same for the leave message. On a kill it pays the killer the
 * configured money and tells them, and it cancels farmland trampling by players and other
 * entities. Every handler reads its settings from the shared plugin config at event time, and
 * every message goes through literal placeholder replacement, then PlaceholderAPI expansion, then
 * Utils.format.
 */
package me.mironex.core.listeners;

import java.util.List;
import java.util.Objects;

import me.mironex.core.VanillaX;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import static me.mironex.core.utils.Utils.format;
import static me.mironex.core.utils.Utils.isVanished;

public class PlayerEvent implements Listener {
    /**
     * Resolved once when this class is first loaded and shared by every handler as the source of
     * config, economy and placeholder expansion.
     */
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    /**
     * HIGHEST priority runs after LOW to HIGH listeners, so the null join message set below
     * overrides theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin (final PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // hasPlayedBefore is false only on a player's first join, so the reward runs once per
        // player; the gate key sits under chat-settings while the commands and message sit under
        // on-join.first-join.
        if (!p.hasPlayedBefore() &&
                vx.getConfig().getBoolean("VanillaX.chat-settings.on-first-join-commands")) {

            List<String> list = vx.getConfig().getStringList("VanillaX.on-join.first-join.reward.commands");

            for (String cmds : list) {
                cmds = cmds.replaceAll("<name>", p.getName());

                cmds = VanillaX.replacePlaceholderAPI(p, cmds);

                // Each command runs as the console, so it needs no player permissions; for example
                // "eco give <name> 100" becomes "eco give Steve 100" before dispatch.
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmds);
            }
            String format = vx.getConfig().getString("VanillaX.on-join.first-join.reward.message");
            // A missing message key makes getString return null; with assertions off, the
            // replaceAll on the next line then throws NullPointerException and ends the rest of
            // this handler.
            assert format != null;
            format = format.replaceAll("<name>", p.getName());
            format = format.replace("<displayname>", p.getDisplayName());
            format = VanillaX.replacePlaceholderAPI(p, format);
            p.sendMessage(format(format));
        }

        if (vx.getConfig().getBoolean("VanillaX.chat-settings.welcome-motd")) {

            // Each line goes to the joining player alone, and only <name> is replaced here, not
            // <displayname>; a missing key yields an empty list and sends nothing.
            List<String> list = vx.getConfig().getStringList("VanillaX.messages.WELCOME-MOTD");

            for (String msg : list) {
                msg = msg.replaceAll("<name>", p.getName());

                msg = VanillaX.replacePlaceholderAPI(p, msg);

                p.sendMessage(format(msg));
            }
        }

        // Join Message
        if (vx.getConfig().getBoolean("VanillaX.chat-settings.join")) {
            // With silent-join on, vanished players get no join message at all; everyone else gets
            // the configured broadcast.
            if (vx.getConfig().getBoolean("VanillaX.chat-settings.vanish-support.silent-join")) {
                if (!isVanished(p)) {
                    String format = vx.getConfig().getString("VanillaX.messages.JOIN");
                    assert format != null;
                    format = format.replaceAll("<name>", p.getName());
                    format = format.replace("<displayname>", p.getDisplayName());
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    // Clearing the event's message before broadcasting keeps the server's default
                    // line from showing beside the custom one.
                    e.setJoinMessage(null);
                    Bukkit.broadcastMessage(format(format));
                } else {
                    String format = vx.getConfig().getString("VanillaX.messages.JOIN");
                    assert format != null;
                    format = format.replaceAll("<name>", p.getName());
                    format = format.replace("<displayname>", p.getDisplayName());
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    // A vanished player's join stays silent: the default message is cleared and
                    // nothing is broadcast.
                    e.setJoinMessage(null);
                }
            } else {
                String format = vx.getConfig().getString("VanillaX.messages.JOIN");
                assert format != null;
                format = format.replaceAll("<name>", p.getName());
                format = format.replace("<displayname>", p.getDisplayName());
                format = VanillaX.replacePlaceholderAPI(p, format);
                e.setJoinMessage(null);
                Bukkit.broadcastMessage(format(format));
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(final PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // Leave Message
        if (vx.getConfig().getBoolean("VanillaX.chat-settings.leave")) {
            // Mirrors the join logic, so a vanished player leaving under silent-leave produces no
            // message.
            if (vx.getConfig().getBoolean("VanillaX.chat-settings.vanish-support.silent-leave")) {
                if (!isVanished(p)) {
                    String format = vx.getConfig().getString("VanillaX.messages.LEAVE");
                    assert format != null;
                    format = format.replaceAll("<name>", p.getName());
                    format = format.replace("<displayname>", p.getDisplayName());
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    e.setQuitMessage(null);
                    Bukkit.broadcastMessage(format(format));
                } else {
                    e.setQuitMessage(null);
                }
            } else {
                String format = vx.getConfig().getString("VanillaX.messages.LEAVE");
                assert format != null;
                format = format.replaceAll("<name>", p.getName());
                format = format.replace("<displayname>", p.getDisplayName());
                format = VanillaX.replacePlaceholderAPI(p, format);
                e.setQuitMessage(null);
                Bukkit.broadcastMessage(format(format));
            }
        }

    }


    // Killing Other Entities
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeathNotPlayer(final EntityDeathEvent e) {
            // getKiller is non-null only when a player is credited with the kill, so deaths from
            // the environment or from mobs pay nothing.
            if (e.getEntity().getKiller() != null) {
                Player p = e.getEntity().getKiller();
                LivingEntity entity = e.getEntity();
                // The type check keeps player victims, which onDeathPlayer rewards, out of this
                // mob reward; both handlers read the same killing-players-reward flag.
                if  (vx.getConfig()
                        .getBoolean("VanillaX.vanilla-settings.killing-players-reward") &&
                        e.getEntity()
                                .getType() != EntityType.PLAYER) {
                    // getInt yields 0 for a missing key, so the deposit and message still happen
                    // with amount 0; for example reward 25 and message "<entity> slain, +<amount>"
                    // give "Zombie slain, +25".
                    int reward = vx.getConfig()
                            .getInt("VanillaX.on-event.killing-mobs.reward.money");
                    String format = vx.getConfig()
                            .getString("VanillaX.on-event.killing-mobs.reward.message");
                    assert format != null;
                    format = format.replace("<entity>", entity.getName());
                    format = format.replaceAll("<amount>", String.valueOf(reward));
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    vx.getEconomy()
                            .depositPlayer(p, reward);
                    p.sendMessage(format(format));
                }
            }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeathPlayer(final PlayerDeathEvent e) {
        if (e.getEntity().getKiller() != null) {
            Player p = e.getEntity().getKiller();
            Player victim = e.getEntity().getPlayer();
            assert victim != null;
            if (vx.getConfig()
                    .getBoolean("VanillaX.vanilla-settings.killing-players-reward") &&
                    e.getEntity()
                            .getType() == EntityType.PLAYER) {
                int reward = vx.getConfig()
                        .getInt("VanillaX.on-event.killing-players.reward.money");
                String format = vx.getConfig()
                        .getString("VanillaX.on-event.killing-players.reward.message");
                assert format != null;
                format = format.replaceAll("<victim>", victim.getName());
                format = format.replaceAll("<amount>", String.valueOf(reward));
                // Placeholders are expanded against the killer p, while <victim> carries the dying
                // player's name.
                format = VanillaX.replacePlaceholderAPI(p, format);
                vx.getEconomy()
                        .depositPlayer(p, reward);
                p.sendMessage(format(format));
            }
        }
    }

    // Disable Trampling Crops
    @EventHandler
    public void noUproot(PlayerInteractEvent event) {
        // The && order means getClickedBlock is read only for PHYSICAL actions, where it is the
        // block stepped on; requireNonNull throws if it is absent.
        if (vx.getConfig()
                .getBoolean("VanillaX.vanilla-settings.disable-crop-trampling")
                && event.getAction() == Action.PHYSICAL
                && Objects.requireNonNull(event.getClickedBlock())
                .getType() == Material.FARMLAND) {
            event.setCancelled(true);
        }
    }

    /**
     * Covers trampling by non-player entities such as mobs, which fire EntityInteractEvent rather
     * than PlayerInteractEvent.
     */
    @EventHandler
    public void onEntityInteract(EntityInteractEvent event) {
        if (vx.getConfig()
                .getBoolean("VanillaX.vanilla-settings.disable-crop-trampling")
                && (event.getBlock()
                .getType() == Material.FARMLAND)) {
            event.setCancelled(true);
        }
    }
}
