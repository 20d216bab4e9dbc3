// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.metadata.MetadataValue;

/**
 * A player: what it gets (messages, sounds, titles, action bar) is printed as "[NAME] text".
 */
public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final boolean playedBefore;
    private final Set<String> permissions;
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Player(String name, boolean playedBefore, List<String> permissions) {
        super(EntityType.PLAYER);
        this.name = name;
        this.playedBefore = playedBefore;
        this.permissions = new LinkedHashSet<>(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only an exact name given at construction counts; unlike Bukkit, no op status, permission
        // defaults or child permissions are consulted.
        return permissions.contains(permission);
    }

    /** The permissions this player was given, in the order given. */
    public Set<String> getPermissions() {
        return permissions;
    }

    public void setMetadata(String key, MetadataValue value) {
        // One value is kept per key and a later call replaces it, whereas Bukkit keeps one value
        // per owning plug-in.
        metadata.put(key, value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
    }

    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location argument is ignored here, while Bukkit plays the sound at that location.
        Bukkit.getServer().print(name, "sound " + sound + " volume " + volume + " pitch " + pitch);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Bukkit.getServer().print(name, "title " + title + " / " + subtitle + " ticks " + fadeIn + " " + stay + " " + fadeOut);
    }

    public void sendActionBar(String message) {
        Bukkit.getServer().print(name, "action bar " + message);
    }

    /** Types a line in chat: a line starting with / is a command, any other is chat. */
    public void chat(String text) {
        Server server = Bukkit.getServer();
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, text);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.dispatchCommand(this, event.getMessage().substring(1));
            }
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, text);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                for (Player player : server.getOnlinePlayers()) {
                    player.sendMessage("<" + getDisplayName() + "> " + event.getMessage());
                }
            }
        }
    }
}
