/*
 * Bootstraps the lobby plugin. onEnable writes and repairs the configuration, builds the item,
 * halo and spawn managers, and registers the outgoing BungeeCord channel, the event listeners and
 * the four command executors. It then creates the GUI loader and manager and checks for
 * PlaceholderAPI. The managers are created once here and reach listeners and commands either by
 * constructor or later through the getters and the static instance, so every component works on
 * the same objects. The steps must stay in this order because later constructors receive objects
 * built by earlier ones.
 */
package net.dalmetec.luna.fluffyLobby;

import net.dalmetec.luna.fluffyLobby.commands.BuildCommand;
import net.dalmetec.luna.fluffyLobby.commands.LobbyCommand;
import net.dalmetec.luna.fluffyLobby.commands.SetSpawnCommand;
import net.dalmetec.luna.fluffyLobby.commands.SpawnCommand;
import net.dalmetec.luna.fluffyLobby.config.ConfigFixer;
import net.dalmetec.luna.fluffyLobby.effects.ParticleHaloManager;
import net.dalmetec.luna.fluffyLobby.gui.GuiClickListener;
import net.dalmetec.luna.fluffyLobby.gui.GuiConfigLoader;
import net.dalmetec.luna.fluffyLobby.gui.GuiManager;
import net.dalmetec.luna.fluffyLobby.inventory.LobbyItemManager;
import net.dalmetec.luna.fluffyLobby.listeners.BuildListener;
import net.dalmetec.luna.fluffyLobby.listeners.ChatDisableListener;
import net.dalmetec.luna.fluffyLobby.listeners.CommandPermissionListener;
import net.dalmetec.luna.fluffyLobby.listeners.EnderPearlListener;
import net.dalmetec.luna.fluffyLobby.listeners.JoinQuitListener;
import net.dalmetec.luna.fluffyLobby.listeners.PlayerMovementListener;
import net.dalmetec.luna.fluffyLobby.listeners.TablistUpdater;
import net.dalmetec.luna.fluffyLobby.managers.SpawnManager;
import net.dalmetec.luna.fluffyLobby.placeholders.FluffyLobbyExpansion;
import net.dalmetec.luna.fluffyLobby.world.worldsettings;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class FluffyLobby extends JavaPlugin implements Listener {

    /**
     * Set at the start of onEnable, so getInstance returns null until the server enables the
     * plugin.
     */
    private static FluffyLobby instance;
    private LobbyItemManager lobbyItemManager;
    private ParticleHaloManager particleHaloManager;
    private SpawnManager spawnManager;
    private boolean placeholderAPIEnabled;
    private GuiConfigLoader guiConfigLoader;
    private GuiManager guiManager;

    /**
     * ANSI escape sequences put in front of startup log lines; RESET is appended to each line so
     * the colour does not carry into following console output.
     */
    private static final String RESET = "\u001B[0m";
    private static final String RED = "\u001B[31m";
    private static final String GREEN = "\u001B[32m";
    private static final String YELLOW = "\u001B[33m";
    private static final String BLUE = "\u001B[34m";
    private static final String PURPLE = "\u001B[35m";
    private static final String CYAN = "\u001B[36m";
    private static final String WHITE = "\u001B[37m";

    @Override
    public void onEnable() {
        // Assigned first so that any constructor below that calls getInstance already sees this
        // object.
        instance = this;

        // Writes the bundled config.yml only when none exists on disk; ConfigFixer then runs on it
        // before any manager is constructed.
        saveDefaultConfig();
        new ConfigFixer(this).fix();
        lobbyItemManager = new LobbyItemManager(this);
        particleHaloManager = new ParticleHaloManager();
        spawnManager = new SpawnManager(this);

        // Registers the outgoing BungeeCord plugin-messaging channel; this plugin can send
        // messages on that channel only after this registration.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        getServer().getPluginManager().registerEvents(new EnderPearlListener(this), this);
        getServer().getPluginManager().registerEvents(new BuildListener(this), this);
        // Receives the halo and spawn managers built above, so those must be constructed before
        // this line or the listener would hold null.
        getServer().getPluginManager().registerEvents(new JoinQuitListener(this, particleHaloManager, spawnManager), this);
        getServer().getPluginManager().registerEvents(new CommandPermissionListener(this), this);
        getServer().getPluginManager().registerEvents(new worldsettings(this), this);
        getServer().getPluginManager().registerEvents(new PlayerMovementListener(this, spawnManager), this);
        getServer().getPluginManager().registerEvents(new ChatDisableListener(this), this);
        getServer().getPluginManager().registerEvents(new TablistUpdater(this), this);

        // getCommand returns null for a name not declared in plugin.yml, so each of these four
        // names must be declared there or setExecutor throws during enable.
        getCommand("fluffylobby").setExecutor(new LobbyCommand(this));
        getCommand("build").setExecutor(new BuildCommand(this));
        getCommand("setspawn").setExecutor(new SetSpawnCommand(this, spawnManager));
        getCommand("spawn").setExecutor(new SpawnCommand(this, spawnManager));

        // Built after the listeners are registered; getGuiConfigLoader and getGuiManager return
        // null until this point, so nothing earlier in onEnable may rely on them.
        guiConfigLoader = new GuiConfigLoader(this);
        guiManager = new GuiManager(this);
        getServer().getPluginManager().registerEvents(new GuiClickListener(this), this);

        // SpawnCommand checks the flag set here before calling PlaceholderAPI, so placeholder
        // calls are made only when the plugin was found at enable time; the expansion is
        // registered in the same branch.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new FluffyLobbyExpansion(this).register();
            placeholderAPIEnabled = true;
            getLogger().info("PlaceholderAPI detected and enabled.");
        } else {
            placeholderAPIEnabled = false;
            getLogger().info("PlaceholderAPI not detected, continuing without it.");
        }

        displayStartupMessage();
    }

    @Override
    public void onDisable() {}

    /**
     * Returns null before onEnable has run.
     */
    public static FluffyLobby getInstance() {
        return instance;
    }

    public LobbyItemManager getLobbyItemManager() {
        return lobbyItemManager;
    }

    public ParticleHaloManager getParticleHaloManager() {
        return particleHaloManager;
    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

    public boolean isPlaceholderAPIEnabled() {
        return placeholderAPIEnabled;
    }

    public GuiConfigLoader getGuiConfigLoader() {
        return guiConfigLoader;
    }

    public GuiManager getGuiManager() {
        return guiManager;
    }

    /**
     * Rereads config.yml from disk only; ConfigFixer is not run again. LobbyCommand's reload calls
     * this before reloading the GUI configuration.
     */
    public void reloadConfigFile() {
        reloadConfig();
    }

    /**
     * Prints a banner to the server log, giving each line a colour prefix and ending it with
     * RESET.
     */
    private void displayStartupMessage() {
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(YELLOW + "   __       _     _           __           _                 " + RESET);
        getLogger().info(YELLOW + "  / /  ___ | |__ | |__  _   _/ _\\_   _ ___| |_ ___ _ __ ___  " + RESET);
        getLogger().info(YELLOW + " / /  / _ \\| '_ \\| '_ \\| | | \\ \\| | | / __| __/ _ \\ '_ ` _ \\ " + RESET);
        getLogger().info(YELLOW + "/ /__| (_) | |_) | |_) | |_| |\\ \\ |_| \\__ \\ ||  __/ | | | | |" + RESET);
        getLogger().info(YELLOW + "\\____/\\___/|_.__/|_.__/ \\__, \\__/\\__, |___/\\__\\___|_| |_| |_|" + RESET);
        getLogger().info(YELLOW + "                        |___/    |___/                        " + RESET);
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(GREEN + "      FluffyLobby Plugin v1.7 Successfully Loaded! " + RESET);
        getLogger().info(CYAN + "      Created by: ExampleDev | Running on PaperMC   " + RESET);
        getLogger().info(YELLOW + "===============================================================" + RESET);
    }
}
