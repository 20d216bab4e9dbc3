package me.mironex.core;

import example.ExampleServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.yaml.snakeyaml.Yaml;

/**
 * One example server with the plug-in for the whole test JVM, since the plug-in's classes take it
 * in static fields. After each test everyone quits and the packaged config.yml is back.
 */
abstract class PluginServer {
    static final Path CONFIG;

    static {
        try {
            // A fresh temporary folder per JVM, so the plug-in always writes its packaged
            // config.yml on first start.
            Path folder = Files.createTempDirectory("vanillax");
            ExampleServer.start(folder.toFile());
            CONFIG = folder.resolve("plugins/VanillaX/config.yml");
        } catch (Exception e) {
            // If start fails, this class and every test extending it cannot be loaded at all.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs lines of the example server and returns what they printed. */
    static List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(ExampleServer.run(line));
        }
        return out;
    }

    /** Sets a value in the data folder's config.yml, then reloads it from the console. */
    @SuppressWarnings("unchecked")
    static void config(String path, Object value) throws IOException {
        Map<String, Object> section = new Yaml().load(Files.readString(CONFIG));
        Map<String, Object> root = section;
        String[] keys = path.split("\\.");
        // All keys but the last are walked as maps and created when missing, e.g.
        // "VanillaX.messages.PREFIX" sets PREFIX inside VanillaX, then messages.
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
        Files.writeString(CONFIG, new Yaml().dump(root));
        run("vanillax reload");
    }

    @AfterEach
    void reset() throws IOException {
        // The online list is a copy, so a quit inside this loop leaves the loop intact.
        for (Player player : Bukkit.getOnlinePlayers()) {
            run("quit " + player.getName());
        }
        // Restores the packaged file so one test's config edits never reach the next test.
        try (InputStream packaged = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(packaged, CONFIG, StandardCopyOption.REPLACE_EXISTING);
        }
        run("vanillax reload");
    }
}
