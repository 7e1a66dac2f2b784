// Stand-in for Paper's org.bukkit.Server: players, worlds, commands, scheduler and plug-ins of the stand-in server.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Set<String>> permissions = new HashMap<>();
    private final CommandMap commandMap = new CommandMap();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final PluginManager pluginManager;
    private final CommandSender console = new CommandSender() {
        public boolean isOp() { return true; }
        public void sendMessage(String message) { print("console", message); }
        public void sendMessage(Component message) { print("console", message); }
    };

    public Server(File pluginsFolder, PrintStream out) {
        this.out = out;
        this.pluginManager = new PluginManager(this, pluginsFolder);
        worlds.put("world", new World("world"));
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Messenger getMessenger() { return messenger; }

    public CommandMap getCommandMap() { return commandMap; }

    public CommandSender getConsoleSender() { return console; }

    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    /**
     * Only an exact, case-insensitive name matches here, whereas Bukkit also returns an online
     * player whose name starts with the given text.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    /**
     * Names match case-sensitively here, whereas CraftBukkit looks worlds up case-insensitively.
     */
    public World getWorld(String name) { return worlds.get(name); }

    /** Loads a world that is not loaded yet and fires WorldLoadEvent. */
    public World loadWorld(String name) {
        World world = worlds.get(name);
        if (world == null) {
            world = new World(name);
            worlds.put(name, world);
            pluginManager.callEvent(new WorldLoadEvent(world));
        }
        return world;
    }

    /** The permissions granted to a player, kept over a rejoin like ops; an op holds "*". */
    public Set<String> getPermissions(UUID player) {
        return permissions.computeIfAbsent(player, key -> new HashSet<>());
    }

    public void addPlayer(Player player) { players.put(player.getName().toLowerCase(), player); }

    public void removePlayer(Player player) { players.remove(player.getName().toLowerCase()); }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command.");
        return false;
    }

    public void print(String who, Component message) {
        print(who, PlainTextComponentSerializer.plainText().serialize(message));
    }

    public void print(String who, String message) {
        for (String line : plain(message).split("\n")) out.println("[" + who + "] " + line);
    }

    /** Text with section sign colour codes, as plain text. */
    public static String plain(String legacyText) {
        return PlainTextComponentSerializer.plainText().serialize(LegacyComponentSerializer.legacySection().deserialize(legacyText));
    }

    public PrintStream getOut() { return out; }
}
