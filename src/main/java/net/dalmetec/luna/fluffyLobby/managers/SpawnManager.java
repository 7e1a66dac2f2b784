package net.dalmetec.luna.fluffyLobby.managers;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Keeps the lobby spawn in config.yml under "spawn", so that it survives a restart.
 */
public class SpawnManager {

    private final FluffyLobby plugin;

    /**
     * Constructor for the SpawnManager class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public SpawnManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Saves the given location as the lobby spawn.
     *
     * @param location The new spawn location
     */
    public void setSpawn(Location location) {
        FileConfiguration config = plugin.getConfig();
        config.set("spawn.world", location.getWorld().getName());
        config.set("spawn.x", location.getX());
        config.set("spawn.y", location.getY());
        config.set("spawn.z", location.getZ());
        config.set("spawn.yaw", location.getYaw());
        config.set("spawn.pitch", location.getPitch());
        plugin.saveConfig();
    }

    /**
     * Returns the saved lobby spawn, or the first world's spawn location while none is set.
     *
     * @return The spawn location
     */
    public Location getSpawn() {
        FileConfiguration config = plugin.getConfig();
        World world = Bukkit.getWorld(config.getString("spawn.world", ""));
        if (world == null) {
            return Bukkit.getWorlds().get(0).getSpawnLocation();
        }

        return new Location(world,
                config.getDouble("spawn.x", 0),
                config.getDouble("spawn.y", 0),
                config.getDouble("spawn.z", 0),
                (float) config.getDouble("spawn.yaw", 0),
                (float) config.getDouble("spawn.pitch", 0));
    }
}
