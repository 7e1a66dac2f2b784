/*
 * Applies lobby game rules from the plugin config to worlds: once for every world already loaded,
 * in a task run 20 ticks after construction, and again for each world as it loads. It can also
 * cancel block physics events when a config flag is set. The config is read on every call, so a
 * reloaded config affects later applications and events.
 */
package net.dalmetec.luna.fluffyLobby.world;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.world.WorldLoadEvent;

public class worldsettings implements Listener {

    private final FluffyLobby plugin;

    public worldsettings(FluffyLobby plugin) {
        this.plugin = plugin;

        // GameRules nach dem Start auf alle bereits geladenen Welten anwenden
        Bukkit.getScheduler().runTaskLater(plugin, this::applyGameRulesToAllWorlds, 20L); // 1 Sekunde Verzögerung
    }

    private void applyGameRules(World world) {
        // Missing keys fall back to false or 0, so an empty GameRules section turns off daylight,
        // weather, mob spawning and both kinds of drops, and sets random tick speed to 0.
        boolean doDaylightCycle = plugin.getConfig().getBoolean("settings.GameRules.DO_DAYLIGHT_CYCLE", false);
        boolean doWeatherCycle = plugin.getConfig().getBoolean("settings.GameRules.DO_WEATHER_CYCLE", false);
        boolean doMobSpawning = plugin.getConfig().getBoolean("settings.GameRules.DO_MOB_SPAWNING", false);
        int randomTickSpeed = plugin.getConfig().getInt("settings.GameRules.RANDOM_TICK_SPEED", 0);
        boolean doEntityDrops = plugin.getConfig().getBoolean("settings.GameRules.DO_ENTITY_DROPS", false);
        boolean doTileDrops = plugin.getConfig().getBoolean("settings.GameRules.DO_TILE_DROPS", false);

        // GameRules setzen
        world.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, doDaylightCycle);
        world.setGameRule(GameRule.DO_WEATHER_CYCLE, doWeatherCycle);
        world.setGameRule(GameRule.DO_MOB_SPAWNING, doMobSpawning);
        world.setGameRule(GameRule.RANDOM_TICK_SPEED, randomTickSpeed);
        world.setGameRule(GameRule.DO_ENTITY_DROPS, doEntityDrops);
        world.setGameRule(GameRule.DO_TILE_DROPS, doTileDrops);

        // ANSI-Farbcodes für die Konsolenausgabe
        final String RESET = "\u001B[0m";
        final String GREEN = "\u001B[32m";
        final String YELLOW = "\u001B[33m";
        final String BLUE = "\u001B[34m";
        final String CYAN = "\u001B[36m";
        plugin.getLogger().info(GREEN + "Applied Lobby-GameRules for world: " + YELLOW + world.getName() + RESET);

    }

    private void applyGameRulesToAllWorlds() {
        // Covers only worlds loaded when the task runs; worlds loaded later are handled by
        // onWorldLoad.
        for (World world : Bukkit.getWorlds()) {
            applyGameRules(world);
        }
    }

    @EventHandler
    public void onWorldLoad(WorldLoadEvent event) {
        applyGameRules(event.getWorld());
    }


    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent event) {
        // Read on every physics event, so a reloaded value applies to the next event.
        boolean noBlockUpdate = plugin.getConfig().getBoolean("settings.NoBlockUpdate", false);

        if (noBlockUpdate) {
            // Blockupdates komplett verhindern
            event.setCancelled(true);
        }
    }
}
