// Stand-in Paper server: loads the plug-in jars in plugins/ as Paper does, enables them, then takes one console verb a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Console {

    private final Server server;
    private final PluginManager plugins;
    private final PrintStream out;

    /** A server in dir that loads each jar in dir/plugins; with placeholderApi it also holds a PlaceholderAPI plug-in. */
    public Console(File dir, boolean placeholderApi, PrintStream out) {
        this.out = out;
        this.server = new Server(new File(dir, "plugins"), out);
        this.plugins = server.getPluginManager();
        Bukkit.setServer(server);
        if (placeholderApi) {
            plugins.addPlugin(new Plugin() {
                public String getName() { return "PlaceholderAPI"; }

                public boolean isEnabled() { return true; }
            });
        }
        File[] jars = new File(dir, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) load(jar);
        }
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(new File("."), Arrays.asList(args).contains("--placeholderapi"), System.out);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            console.handle(line);
        }
        console.stop();
    }

    /** Loads a plug-in jar, or a folder of its classes, by its plugin.yml. */
    public void load(File file) {
        try {
            plugins.loadPlugin(file);
        } catch (IOException | ReflectiveOperationException e) {
            out.println("Could not load " + file + ": " + e);
        }
    }

    public void start() {
        plugins.enablePlugins();
        out.println("Done. One verb a line: join, quit, op, perm, chat, tab, console, use, click, drag, move, place, break, respawn, world, tick, info, stop");
    }

    public void stop() {
        plugins.disablePlugins();
    }

    /** Runs one console line. */
    public void handle(String line) {
        String[] words = line.strip().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1], words.length > 2 ? UUID.fromString(words[2])
                        : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)));
                case "quit" -> quit(player(words[1]));
                case "op" -> player(words[1]).setOp(true);
                case "perm" -> server.getPermissions(player(words[1]).getUniqueId()).add(words[2]);
                case "chat" -> chat(player(words[1]), rest(line, 2));
                case "tab" -> tab(player(words[1]), rest(line, 2));
                case "console" -> server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
                case "use" -> use(player(words[1]), Integer.parseInt(words[2]));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "drag" -> drag(player(words[1]));
                case "move" -> move(player(words[1]), words);
                case "place" -> changeBlock(player(words[1]), words, Material.valueOf(words[5].toUpperCase()));
                case "break" -> changeBlock(player(words[1]), words, Material.AIR);
                case "respawn" -> respawn(player(words[1]));
                case "world" -> out.println(server.loadWorld(words[1]).describe());
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) server.getScheduler().tick();
                }
                case "info" -> out.println(player(words[1]).describe());
                default -> out.println("Unknown verb " + words[0]);
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** The line after its first count words, spaces kept. */
    private static String rest(String line, int count) {
        String[] parts = line.stripLeading().split(" +", count + 1);
        return parts.length > count ? parts[count] : "";
    }

    private void broadcast(Component message) {
        if (message != null) server.getOnlinePlayers().forEach(player -> player.sendMessage(message));
    }

    private void join(String name, UUID uuid) {
        Player player = new Player(server, name, uuid);
        // Each join starts at the first world's spawn; Paper puts a returning player back where
        // their saved data left them.
        player.teleport(server.getWorlds().get(0).getSpawnLocation());
        server.addPlayer(player);
        broadcast(plugins.callEvent(new PlayerJoinEvent(player, Component.text(name + " joined the game"))).joinMessage());
    }

    private void quit(Player player) {
        PlayerQuitEvent event = plugins.callEvent(new PlayerQuitEvent(player, Component.text(player.getName() + " left the game")));
        server.removePlayer(player);
        broadcast(event.quitMessage());
    }

    private void chat(Player player, String text) {
        if (text.startsWith("/")) {
            if (!plugins.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
                player.performCommand(text.substring(1));
            }
        } else if (!plugins.callEvent(new AsyncChatEvent(player)).isCancelled()) {
            broadcast(Component.text("<" + player.getName() + "> " + text));
        }
    }

    /** Command names for a first word, else what the command completes; then TabCompleteEvent. */
    private void tab(Player player, String text) {
        String typed = text.startsWith("/") ? text.substring(1) : text;
        List<String> completions = new ArrayList<>();
        if (!typed.contains(" ")) {
            server.getCommandMap().getKnownLabels().stream()
                    .filter(label -> label.startsWith(typed.toLowerCase()))
                    .forEach(label -> completions.add("/" + label));
        } else {
            String[] parts = typed.split(" ", -1);
            Command command = server.getCommandMap().getCommand(parts[0]);
            List<String> found = command == null ? null
                    : command.tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            if (found != null) completions.addAll(found);
        }
        server.print(player.getName(), "completions "
                + plugins.callEvent(new TabCompleteEvent(player, text, completions)).getCompletions());
    }

    /** A right-click; an ender pearl is thrown unless the click is cancelled. */
    private void use(Player player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        if (plugins.callEvent(new PlayerInteractEvent(player, item)).isCancelled()
                || item == null || item.getType() != Material.ENDER_PEARL) return;
        // The pearl is taken before ProjectileLaunchEvent, whose cancellation is ignored; in Paper
        // a cancelled launch throws nothing and keeps the pearl.
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) player.getInventory().setItem(slot, null);
        EnderPearl pearl = new EnderPearl();
        pearl.teleport(player.getLocation());
        pearl.setShooter(player);
        plugins.callEvent(new ProjectileLaunchEvent(pearl));
    }

    /** A click on a raw slot: the top inventory first, then the player's own; not cancelled, it picks the item up. */
    private void click(Player player, int rawSlot) {
        InventoryView view = openView(player);
        int topSize = view.getTopInventory().getSize();
        Inventory clicked = rawSlot < topSize ? view.getTopInventory() : view.getBottomInventory();
        int slot = rawSlot < topSize ? rawSlot : rawSlot - topSize;
        if (plugins.callEvent(new InventoryClickEvent(player, clicked, slot)).isCancelled()) {
            server.print(player.getName(), "click cancelled");
        } else {
            // The item just vanishes; Paper would move it onto the player's cursor.
            clicked.setItem(slot, null);
        }
    }

    private void drag(Player player) {
        if (plugins.callEvent(new InventoryDragEvent(openView(player))).isCancelled()) {
            server.print(player.getName(), "drag cancelled");
        }
    }

    private static InventoryView openView(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalStateException(player.getName() + " has no open inventory");
        return view;
    }

    private void move(Player player, String[] words) {
        Location from = player.getLocation();
        float yaw = words.length > 5 ? Float.parseFloat(words[5]) : from.getYaw();
        float pitch = words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch();
        // The player moves before PlayerMoveEvent, and cancelling it changes nothing; Paper calls
        // it first and sends a cancelled move back.
        player.teleport(new Location(from.getWorld(), Double.parseDouble(words[2]),
                Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch));
        plugins.callEvent(new PlayerMoveEvent(player));
    }

    /** Places (or, with AIR, breaks) a block unless cancelled; the change is followed by BlockPhysicsEvent. */
    private void changeBlock(Player player, String[] words, Material type) {
        Block block = player.getWorld().getBlockAt(Integer.parseInt(words[2]),
                Integer.parseInt(words[3]), Integer.parseInt(words[4]));
        // Both events come before the change; Paper calls BlockPlaceEvent after the block is set
        // and undoes it if cancelled.
        Event event = type == Material.AIR ? new BlockBreakEvent(player) : new BlockPlaceEvent(player);
        if (!plugins.callEvent(event).isCancelled()) {
            block.setType(type);
            if (plugins.callEvent(new BlockPhysicsEvent()).isCancelled()) out.println("physics cancelled");
        }
        out.println(block);
    }

    private void respawn(Player player) {
        // Always the first world's spawn; Paper starts from a bed or respawn anchor when the
        // player has one.
        Location spawn = server.getWorlds().get(0).getSpawnLocation();
        player.teleport(plugins.callEvent(new PlayerRespawnEvent(player, spawn)).getRespawnLocation());
    }
}
