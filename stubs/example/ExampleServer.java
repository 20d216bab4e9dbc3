// Example host (stubs/), not part of the plug-in: it does a server owner's part and no more. It starts
// the stand-in server, loads the stand-in TitleManager and this plug-in, provides Vault's services and
// reads lines from standard input until "stop"; the README lists the lines.
package example;

import io.puharesource.mc.titlemanager.TitleManagerPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;

public final class ExampleServer {
    private static final Set<String> seen = new HashSet<>();
    private static Server server;

    private ExampleServer() {
    }

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                run(line.trim());
            }
        }
    }

    /** Starts the server in this folder with Vault's services, TitleManager and the plug-in. */
    public static Server start(File folder) throws Exception {
        server = new Server(folder);
        server.getServicesManager().register(Economy.class, new Bank());
        server.getServicesManager().register(Chat.class, new Groups());
        // Bukkit's PluginManager.loadPlugin takes a plug-in jar file; this stub loads a plug-in
        // from a description that names its main class on the class path.
        server.getPluginManager().loadPlugin(new PluginDescriptionFile("TitleManager", "stub", TitleManagerPlugin.class.getName()));
        try (InputStream pluginYml = ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            server.getPluginManager().loadPlugin(new PluginDescriptionFile(pluginYml));
        }
        return server;
    }

    /** Runs one input line and returns the output lines it gave. */
    public static List<String> run(String line) {
        int from = server.log.size();
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "join" -> {
                    List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
                    boolean vanished = permissions.remove("vanished");
                    // In Bukkit, Player, LivingEntity and Block are interfaces that the server
                    // implements; this stub builds them with constructors, and Player takes its
                    // permissions as a list.
                    Player player = new Player(words[1], !seen.add(words[1]), permissions);
                    if (vanished) {
                        // Bukkit's FixedMetadataValue also takes the owning plug-in; this stub's
                        // constructor takes only the value.
                        player.setMetadata("vanished", new FixedMetadataValue(true));
                    }
                    server.join(player);
                }
                case "quit" -> server.quit(online(words[1]));
                case "chat" -> online(words[1]).chat(line.split(" ", 3)[2]);
                case "kill" -> {
                    Player dead = server.getPlayer(words[2]);
                    LivingEntity victim = dead != null ? dead : mob(words[2]);
                    victim.setKiller(server.getPlayer(words[1]));
                    call(victim instanceof Player player ? new PlayerDeathEvent(player) : new EntityDeathEvent(victim));
                }
                case "spawn" -> {
                    LivingEntity mob = mob(words[1]);
                    call(new CreatureSpawnEvent(mob));
                    server.print("server", mob.getName() + " spawned with health " + mob.getHealth()
                            + " of " + mob.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
                }
                case "trample" -> {
                    Block farmland = new Block(Material.FARMLAND);
                    Player player = server.getPlayer(words[1]);
                    Event event = call(player != null ? new PlayerInteractEvent(player, Action.PHYSICAL, farmland)
                            : new EntityInteractEvent(mob(words[1]), farmland));
                    server.print("server", "trampling by " + words[1] + " stopped: " + event.isCancelled());
                }
                case "swap" -> {
                    Event event = call(new PlayerSwapHandItemsEvent(online(words[1]), new ItemStack(Material.AIR), new ItemStack(Material.AIR)));
                    server.print("server", "swap by " + words[1] + " stopped: " + event.isCancelled());
                }
                default -> server.dispatchCommand(server.getConsoleSender(), line);
            }
        } catch (RuntimeException e) {
            server.print("server", "error: " + e);
        }
        return new ArrayList<>(server.log.subList(from, server.log.size()));
    }

    private static Player online(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static LivingEntity mob(String type) {
        return new LivingEntity(EntityType.valueOf(type.toUpperCase()));
    }

    private static Event call(Event event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** Vault's economy: balances kept per player name. */
    private static final class Bank implements Economy {
        private final Map<String, Double> balances = new HashMap<>();

        @Override
        public void depositPlayer(OfflinePlayer player, double amount) {
            double balance = balances.merge(player.getName(), amount, Double::sum);
            server.print(player.getName(), "deposit " + amount + ", balance " + balance);
        }
    }

    /** Vault's chat: the primary group is the player's first group.NAME permission, else "default". */
    private static final class Groups implements Chat {
        @Override
        public String getPrimaryGroup(Player player) {
            for (String permission : player.getPermissions()) {
                if (permission.startsWith("group.")) {
                    return permission.substring("group.".length());
                }
            }
            return "default";
        }
    }
}
