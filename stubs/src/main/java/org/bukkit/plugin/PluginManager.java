// Stand-in for Paper's org.bukkit.plugin.PluginManager: loads plug-ins from their plugin.yml and passes events to listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method) {}

    private final Server server;
    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

    /** Loads a plug-in jar (or classes folder) by its plugin.yml and registers its commands. */
    public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) throw new IOException(file + " has no plugin.yml");
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
        description.getCommands().forEach((name, aliases) -> server.getCommandMap().register(new Command(name, aliases)));
        addPlugin(plugin);
        return plugin;
    }

    public void enablePlugins() {
        plugins.values().forEach(plugin -> {
            if (plugin instanceof JavaPlugin javaPlugin) javaPlugin.setEnabled(true);
        });
    }

    /**
     * Disables in load order, where Paper goes in reverse.
     */
    public void disablePlugins() {
        plugins.values().forEach(plugin -> {
            if (plugin instanceof JavaPlugin javaPlugin) javaPlugin.setEnabled(false);
        });
    }

    /**
     * The plugin argument is ignored and only public methods count; Paper also takes private ones,
     * refuses a disabled plug-in, and drops its handlers on disable.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Passes the event to each handler of its exact type, in the order they were registered. */
    public <T extends Event> T callEvent(T event) {
        // Paper also orders handlers by EventPriority and honours ignoreCancelled; here neither
        // applies.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method().getParameterTypes()[0] != event.getClass()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                server.getOut().println("Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.listener().getClass().getSimpleName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            }
        }
        return event;
    }
}
