/*
 * Plug-in entry point: on enable it writes the default config.yml if none exists, looks up Vault's
 * economy and chat services, binds four commands to their executors and registers six listeners.
 * The economy and chat go into static fields so other classes can reach them through the static
 * getters. Each getter gives null until onEnable finds a provider, and keeps giving null if no
 * provider is registered.
 */
package me.mironex.core;

import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;
import me.mironex.core.commands.AdminChat;
import me.mironex.core.commands.Calculator;
import me.mironex.core.commands.StaffChat;
import me.mironex.core.commands.VXCommand;
import me.mironex.core.listeners.ChatFormat;
import me.mironex.core.listeners.CustomCommands;
import me.mironex.core.listeners.GPEvents;
import me.mironex.core.listeners.MentionEvent;
import me.mironex.core.listeners.PlayerEvent;
import me.mironex.core.listeners.SpawnEvent;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: it saves the default config, takes Vault's economy and chat, and starts
 * the commands and listeners.
 */
public class VanillaX extends JavaPlugin {
    private static Economy economy;
    private static Chat chat;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // The lookup runs only here, so a Vault provider must already be registered when this
        // plug-in enables; one registered later is not seen.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }

        // getCommand gives null for a name missing from plugin.yml, so requireNonNull stops
        // enabling with a NullPointerException instead of leaving that command unbound.
        Objects.requireNonNull(getCommand("vanillax")).setExecutor(new VXCommand());
        Objects.requireNonNull(getCommand("adminchat")).setExecutor(new AdminChat());
        Objects.requireNonNull(getCommand("schat")).setExecutor(new StaffChat());
        Objects.requireNonNull(getCommand("calculator")).setExecutor(new Calculator());

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new ChatFormat(), this);
        pm.registerEvents(new CustomCommands(), this);
        pm.registerEvents(new GPEvents(), this);
        pm.registerEvents(new MentionEvent(), this);
        pm.registerEvents(new PlayerEvent(), this);
        pm.registerEvents(new SpawnEvent(), this);
    }

    /**
     * Hands the text to PlaceholderAPI, which fills in this player's placeholders and returns the
     * result.
     */
    public static String replacePlaceholderAPI(Player player, String text) {
        return PlaceholderAPI.setPlaceholders(player, text);
    }

    /**
     * Null when no Vault economy provider was registered at enable time, so callers must handle
     * that case.
     */
    public static Economy getEconomy() {
        return economy;
    }

    /**
     * Null when no Vault chat provider was registered at enable time.
     */
    public static Chat getChat() {
        return chat;
    }
}
