package net.dalmetec.luna.fluffyLobby.listeners;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.commands.BuildCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Protects the lobby's blocks: only players in build mode can break or place them.
 */
public class BuildListener implements Listener {

    private final FluffyLobby plugin;

    /**
     * Constructor for the BuildListener class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public BuildListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels block breaking for players who are not in build mode.
     *
     * @param event The BlockBreakEvent triggered when a player breaks a block
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    /**
     * Cancels block placing for players who are not in build mode.
     *
     * @param event The BlockPlaceEvent triggered when a player places a block
     */
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }
}
