package net.dalmetec.luna.fluffyLobby.listeners;

import java.util.EnumSet;
import java.util.Set;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.managers.SpawnManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

/**
 * Handles player movement events, including boosting players when stepping on pressure plates.
 * Also provides safety teleporting if the player falls below y=-64.
 */
public class PlayerMovementListener implements Listener {

    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    // All pressure plate materials that trigger a boost
    private static final Set<Material> PRESSURE_PLATES = EnumSet.of(
            Material.STONE_PRESSURE_PLATE,
            Material.OAK_PRESSURE_PLATE,
            Material.SPRUCE_PRESSURE_PLATE,
            Material.BIRCH_PRESSURE_PLATE,
            Material.JUNGLE_PRESSURE_PLATE,
            Material.ACACIA_PRESSURE_PLATE,
            Material.DARK_OAK_PRESSURE_PLATE,
            Material.MANGROVE_PRESSURE_PLATE,
            Material.CHERRY_PRESSURE_PLATE,
            Material.BAMBOO_PRESSURE_PLATE,
            Material.CRIMSON_PRESSURE_PLATE,
            Material.WARPED_PRESSURE_PLATE,
            Material.POLISHED_BLACKSTONE_PRESSURE_PLATE,
            Material.LIGHT_WEIGHTED_PRESSURE_PLATE,
            Material.HEAVY_WEIGHTED_PRESSURE_PLATE
    );

    /**
     * Constructor for PlayerMovementListener.
     *
     * @param plugin       FluffyLobby plugin instance
     * @param spawnManager SpawnManager instance to get spawn location
     */
    public PlayerMovementListener(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;

        // Ensure default config values exist
        FileConfiguration config = plugin.getConfig();
        boolean save = false;

        if (!config.contains("boostpads.enabled")) {
            config.set("boostpads.enabled", true);
            save = true;
        }
        if (!config.contains("boostpads.forward")) {
            config.set("boostpads.forward", 1.5);
            save = true;
        }
        if (!config.contains("boostpads.upward")) {
            config.set("boostpads.upward", 0.4);
            save = true;
        }

        if (save) plugin.saveConfig();
    }

    /**
     * Handles PlayerMoveEvent.
     * - If player falls below y=-64, teleport them to spawn.
     * - If player steps on a pressure plate (any type) and boostpads are enabled, launch them.
     *
     * @param event PlayerMoveEvent triggered when a player moves
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Location loc = player.getLocation();

        // Check if player falls below y=-64
        if (loc.getY() < -64) {
            Location spawn = spawnManager.getSpawn();
            if (spawn != null) player.teleport(spawn);
            return; // No boost needed if falling
        }

        FileConfiguration config = plugin.getConfig();

        // Check if boostpads are enabled in config
        if (!config.getBoolean("boostpads.enabled")) return;

        Block block = loc.getBlock();

        // Only trigger for actual pressure plates
        if (!PRESSURE_PLATES.contains(block.getType())) return;

        // Get boost values from config
        double forward = config.getDouble("boostpads.forward", 1.5);
        double upward = config.getDouble("boostpads.upward", 0.4);

        // Launch direction is based on player's facing direction
        Vector boost = loc.getDirection().setY(0).normalize().multiply(forward);
        boost.setY(upward);

        // Apply the boost
        player.setVelocity(boost);
    }
}
