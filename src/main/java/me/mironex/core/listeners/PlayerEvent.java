/*
 * Handles join and quit messages, first-join rewards, kill payouts, farmland trampling and the
 * off-hand swap key, each gated by a boolean read from the plugin config on every event. The
 * message paths share one pattern: fetch a config string, replace <name>, <displayname> or
 * event-specific tokens, run PlaceholderAPI substitution for the player, then pass the result
 * through Utils.format before sending or broadcasting. Reward paths dispatch configured commands
 * as the console or deposit money through VanillaX.getEconomy(). No state is kept between events,
 * so config changes take effect on the next event.
 */
package me.mironex.core.listeners;

import java.util.List;
import java.util.Objects;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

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
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class PlayerEvent implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();
        // hasPlayedBefore is false only on a player's first join, so the reward commands and
        // message run once per player; the switch sits under chat-settings although the commands
        // live under on-join.
        if(!p.hasPlayedBefore() && vx.getConfig().getBoolean("VanillaX.chat-settings.on-first-join-commands")) {
            List<String> list = vx.getConfig().getStringList("VanillaX.on-join.first-join.reward.commands");
            for (String cmds : list) {
                cmds = cmds.replaceAll("<name>", p.getName());
                cmds = VanillaX.replacePlaceholderAPI(p, cmds);
                // Each command runs as the console, so it is not limited by the joining player's
                // permissions; the commands run in list order.
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmds);
            }
            String format = vx.getConfig().getString("VanillaX.on-join.first-join.reward.message");
            assert format != null;
            format = format.replaceAll("<name>", p.getName());
            format = format.replace("<displayname>", p.getDisplayName());
            format = VanillaX.replacePlaceholderAPI(p, format);
            // The reward message goes only to the new player, not to the whole server.
            p.sendMessage(Utils.format(format));
        }
        if (vx.getConfig().getBoolean("VanillaX.chat-settings.welcome-motd")) {
            List<String> list = vx.getConfig().getStringList("VanillaX.messages.WELCOME-MOTD");
            for (String msg : list) {
                msg = msg.replaceAll("<name>", p.getName());
                msg = VanillaX.replacePlaceholderAPI(p, msg);
                p.sendMessage(Utils.format(msg));
            }
        }
        // In both paths that broadcast, the default join message is set to null first, so players
        // see only the configured one; a vanished player with silent-join on gets no join message
        // at all.
        if (vx.getConfig().getBoolean("VanillaX.chat-settings.join")) {
            if (vx.getConfig().getBoolean("VanillaX.chat-settings.vanish-support.silent-join")) {
                if (!Utils.isVanished(p)) {
                    String format = vx.getConfig().getString("VanillaX.messages.JOIN");
                    assert format != null;
                    format = format.replaceAll("<name>", p.getName());
                    format = format.replace("<displayname>", p.getDisplayName());
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    e.setJoinMessage(null);
                    Bukkit.broadcastMessage(Utils.format(format));
                } else {
                    e.setJoinMessage(null);
                }
            } else {
                String format = vx.getConfig().getString("VanillaX.messages.JOIN");
                assert format != null;
                format = format.replaceAll("<name>", p.getName());
                format = format.replace("<displayname>", p.getDisplayName());
                format = VanillaX.replacePlaceholderAPI(p, format);
                e.setJoinMessage(null);
                Bukkit.broadcastMessage(Utils.format(format));
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();
        // Mirrors the join handling: with leave on, the default quit message is cleared in every
        // branch, and a vanished player with silent-leave on gets no broadcast at all.
        if (vx.getConfig().getBoolean("VanillaX.chat-settings.leave")) {
            if (vx.getConfig().getBoolean("VanillaX.chat-settings.vanish-support.silent-leave")) {
                if (!Utils.isVanished(p)) {
                    String format = vx.getConfig().getString("VanillaX.messages.LEAVE");
                    assert format != null;
                    format = format.replaceAll("<name>", p.getName());
                    format = format.replace("<displayname>", p.getDisplayName());
                    format = VanillaX.replacePlaceholderAPI(p, format);
                    e.setQuitMessage(null);
                    Bukkit.broadcastMessage(Utils.format(format));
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
                Bukkit.broadcastMessage(Utils.format(format));
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeathNotPlayer(EntityDeathEvent e) {
        // EntityDeathEvent also fires for player deaths, so the type check below leaves those to
        // onDeathPlayer; a death with no player killer pays nothing.
        if(e.getEntity().getKiller() != null) {
            final Player p = e.getEntity().getKiller();
            final LivingEntity entity = e.getEntity();
            // The mob payout is gated by the same killing-players-reward switch as player kills.
            if(vx.getConfig().getBoolean("VanillaX.vanilla-settings.killing-players-reward") && e.getEntity().getType() != EntityType.PLAYER) {
                final int reward = vx.getConfig().getInt("VanillaX.on-event.killing-mobs.reward.money");
                String format = vx.getConfig().getString("VanillaX.on-event.killing-mobs.reward.message");
                assert format != null;
                format = format.replace("<entity>", entity.getName());
                format = format.replaceAll("<amount>", String.valueOf(reward));
                format = VanillaX.replacePlaceholderAPI(p, format);
                VanillaX.getEconomy().depositPlayer(p, reward);
                p.sendMessage(Utils.format(format));
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeathPlayer(PlayerDeathEvent e) {
        if(e.getEntity().getKiller() != null) {
            final Player p = e.getEntity().getKiller();
            final Player victim = e.getEntity().getPlayer();
            assert victim != null;
            // In a PlayerDeathEvent the entity is always a player, so only the config switch
            // decides here; the killer, not the victim, is paid and messaged, and PlaceholderAPI
            // resolves against the killer.
            if(vx.getConfig().getBoolean("VanillaX.vanilla-settings.killing-players-reward") && e.getEntity().getType() == EntityType.PLAYER) {
                final int reward = vx.getConfig().getInt("VanillaX.on-event.killing-players.reward.money");
                String format = vx.getConfig().getString("VanillaX.on-event.killing-players.reward.message");
                assert format != null;
                format = format.replaceAll("<victim>", victim.getName());
                format = format.replaceAll("<amount>", String.valueOf(reward));
                format = VanillaX.replacePlaceholderAPI(p, format);
                VanillaX.getEconomy().depositPlayer(p, reward);
                p.sendMessage(Utils.format(format));
            }
        }
    }

    @EventHandler
    public void noUproot(final PlayerInteractEvent event) {
        if (vx.getConfig().getBoolean("VanillaX.vanilla-settings.disable-crop-trampling")) {
            // PHYSICAL actions come from stepping on a block, so cancelling them on farmland stops
            // a player's trampling; the && keeps requireNonNull from running for other actions.
            if (event.getAction() == Action.PHYSICAL && Objects.requireNonNull(event.getClickedBlock()).getType() == Material.FARMLAND) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onEntityInteract(final EntityInteractEvent event) {
        if (vx.getConfig().getBoolean("VanillaX.vanilla-settings.disable-crop-trampling")) {
            // Covers trampling by entities that are not players, such as mobs, which raise
            // EntityInteractEvent instead of PlayerInteractEvent.
            if (event.getBlock().getType() == Material.FARMLAND) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onSwap(final PlayerSwapHandItemsEvent event) {
        final Player p = event.getPlayer();
        // With offhand swapping disabled, every swap is cancelled, yet the off-hand command below
        // can still fire because its check is separate.
        if (vx.getConfig().getBoolean("VanillaX.vanilla-settings.disable-offhand-swap")) {
            event.setCancelled(true);
        }
        if (vx.getConfig().getBoolean("VanillaX.on-event.off-hand.enable")) {
            // The command fires only when both hands hold nothing (no item or air), and the swap
            // is then cancelled as well.
            if ((event.getMainHandItem() == null || event.getMainHandItem().getType() == Material.AIR) && (event.getOffHandItem() == null || event.getOffHandItem().getType() == Material.AIR)) {
                event.setCancelled(true);
                String cmd = vx.getConfig().getString("VanillaX.on-event.off-hand.command");
                assert cmd != null;
                cmd = cmd.replaceAll("<name>", p.getName());
                cmd = VanillaX.replacePlaceholderAPI(p, cmd);
                // The command runs as the console with <name> and placeholders filled in, so
                // pressing the swap key with empty hands acts as the trigger for it.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
            }
        }
    }
}
