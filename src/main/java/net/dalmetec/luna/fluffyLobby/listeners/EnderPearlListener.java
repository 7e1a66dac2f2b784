package net.dalmetec.luna.fluffyLobby.listeners;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.commands.BuildCommand;

import org.bukkit.Bukkit;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * Gives the lobby's ender pearl back after each throw, so it can be thrown again and again.
 */
public class EnderPearlListener implements Listener {

    private final FluffyLobby plugin;

    /**
     * Constructor for the EnderPearlListener class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public EnderPearlListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Reloads the lobby items one tick after a player who is not in build mode throws an ender pearl.
     *
     * @param event The ProjectileLaunchEvent triggered when a projectile is launched
     */
    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        if (!(event.getEntity() instanceof EnderPearl)) return;
        if (!(event.getEntity().getShooter() instanceof Player player)) return;
        if (BuildCommand.canBuild(player)) return;

        Bukkit.getScheduler().runTaskLater(plugin, () -> plugin.getLobbyItemManager().loadLobbyItems(player), 1L);
    }
}
