// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads plug-ins and passes events to their listeners.
 */
public class PluginManager {
    private record Handler(EventPriority priority, boolean ignoreCancelled, Listener listener, Method method) {
    }

    private final Server server;
    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    /** Creates the plug-in's main class, gives it its data folder and enables it. */
    public Plugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        plugin.onEnable();
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(handler.priority(), handler.ignoreCancelled(), listener, method));
            }
        }
    }

    /**
     * Calls each handler that takes this kind of event, LOWEST first and MONITOR last, but not one
     * that ignores cancelled events once it is cancelled.
     */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler handler : handlers) {
                // ignoreCancelled checks every event's flag here; Bukkit heeds it only for
                // Cancellable events.
                if (handler.priority == priority && handler.method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled && event.isCancelled())) {
                    try {
                        handler.method.invoke(handler.listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A failing handler stops the remaining handlers here; Bukkit logs the
                        // failure and goes on.
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
                                + " to " + handler.listener.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }
}
