package net.dalmetec.luna.fluffyLobby.listeners;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.effects.ParticleHaloManager;
import net.dalmetec.luna.fluffyLobby.managers.SpawnManager;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles player join and quit events, including custom health settings,
 * particle halos, join/quit messages, and spawn teleportation.
 */
public class JoinQuitListener implements Listener {

    private final FluffyLobby plugin;
    private final ParticleHaloManager particleHaloManager;
    private final SpawnManager spawnManager;

    /**
     * Constructor for the JoinQuitListener class.
     *
     * @param plugin             FluffyLobby plugin instance
     * @param particleHaloManager Manager for player particle halos
     * @param spawnManager        Manager for spawn location
     */
    public JoinQuitListener(FluffyLobby plugin, ParticleHaloManager particleHaloManager, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.particleHaloManager = particleHaloManager;
        this.spawnManager = spawnManager;
    }

    /**
     * Handles player join events.
     * Sets custom health settings, particle halos, teleports to spawn,
     * clears inventory, loads lobby items, and broadcasts join messages/fireworks.
     *
     * @param event PlayerJoinEvent
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        FileConfiguration config = plugin.getConfig();

        // Apply custom health settings if enabled
        if (config.getBoolean("health.enabled", false)) {
            double hearts = config.getDouble("health.hearts", 10.0);
            double maxHearts = config.getDouble("health.max_hearts", 20.0);
            String effect = config.getString("health.effect", "none").toLowerCase();

            player.setMaxHealth(Math.max(1.0, Math.min(maxHearts, 2048.0)));
            player.setHealth(Math.max(1.0, Math.min(hearts, player.getMaxHealth())));

            switch (effect) {
                case "wither":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, Integer.MAX_VALUE, 0, false, false));
                    break;
                case "poison":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 0, false, false));
                    break;
                case "none":
                    player.removePotionEffect(PotionEffectType.WITHER);
                    player.removePotionEffect(PotionEffectType.POISON);
                    break;
            }
        }

        // Start particle halo if enabled
        if (plugin.getConfig().getBoolean("lobbyhalo", true)) {
            particleHaloManager.startHalo(player);
        }

        // Teleport player to spawn, clear inventory, and load lobby items
        player.teleport(spawnManager.getSpawn());
        player.getInventory().clear();
        plugin.getLobbyItemManager().loadLobbyItems(player);

        // Send or disable join message based on config
        String joinMessage = plugin.getConfig().getString("messages.join_message");
        if (isDisabled(joinMessage)) {
            event.joinMessage(null);
        } else {
            joinMessage = joinMessage.replace("%player%", player.getName());
            if (plugin.isPlaceholderAPIEnabled()) {
                joinMessage = PlaceholderAPI.setPlaceholders(player, joinMessage);
            }

            Component formattedJoinMessage = MessageUtils.formatMessage(joinMessage, player, plugin);
            event.joinMessage(null);

            // Broadcast the join message slightly delayed
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                for (Player online : Bukkit.getOnlinePlayers()) {
                    online.sendMessage(formattedJoinMessage);
                }
            }, 2L);
        }

        // Launch fireworks effect
        if (plugin.getConfig().getBoolean("joinfirework", true)) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> launchJoinFirework(player.getLocation()), 30L); // ~1.5s delay
        }
    }

    /**
     * Handles player quit events.
     * Stops particle halos and broadcasts a formatted quit message.
     *
     * @param event PlayerQuitEvent
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        particleHaloManager.stopHalo(player);

        String quitMessage = plugin.getConfig().getString("messages.quit_message");
        if (isDisabled(quitMessage)) {
            event.quitMessage(null);
        } else {
            quitMessage = quitMessage.replace("%player%", player.getName());

            if (plugin.isPlaceholderAPIEnabled()) {
                quitMessage = PlaceholderAPI.setPlaceholders(player, quitMessage);
            }

            Component formattedQuitMessage = MessageUtils.formatMessage(quitMessage, player, plugin);
            event.quitMessage(null);

            for (Player online : Bukkit.getOnlinePlayers()) {
                online.sendMessage(formattedQuitMessage);
            }
        }
    }

    /**
     * Handles player respawn events.
     * Ensures the player always respawns at the spawn location.
     *
     * @param event PlayerRespawnEvent
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        event.setRespawnLocation(spawnManager.getSpawn());
    }

    /**
     * Launches a firework at the specified location and detonates it immediately.
     *
     * @param location Location to spawn the firework
     */
    private void launchJoinFirework(Location location) {
        Firework firework = location.getWorld().spawn(location, Firework.class);

        // Fixed colors and fade colors
        FireworkEffect effect = FireworkEffect.builder()
                .withColor(Color.AQUA, Color.FUCHSIA)
                .withFade(Color.BLUE, Color.PURPLE)
                .with(FireworkEffect.Type.BALL_LARGE)
                .trail(true)
                .flicker(true)
                .build();

        FireworkMeta fireworkMeta = firework.getFireworkMeta();
        fireworkMeta.addEffect(effect);
        fireworkMeta.setPower(1);
        firework.setFireworkMeta(fireworkMeta);
        firework.detonate();
    }

    /**
     * Checks if a message is disabled in the configuration (empty or "-").
     *
     * @param s Message string from config
     * @return true if message should be disabled, false otherwise
     */
    private boolean isDisabled(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("-");
    }
}
