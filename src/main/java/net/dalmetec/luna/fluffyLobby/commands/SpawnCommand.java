/*
 * Teleports a player to the location held by SpawnManager and sends a configurable confirmation.
 * PlaceholderAPI placeholders in that message are filled only when PlaceholderAPI was recorded as
 * present at enable time.
 */
package net.dalmetec.luna.fluffyLobby.commands;

import me.clip.placeholderapi.PlaceholderAPI;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.managers.SpawnManager;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Any player may use this command; no permission is checked here.
            player.teleport(spawnManager.getSpawn());

            String spawnMessage = plugin.getConfig().getString("messages.spawn_message", "<yellow>You have been teleported to the spawn!</yellow>");

            // PlaceholderAPI Unterstützung, falls verfügbar
            if (plugin.isPlaceholderAPIEnabled()) {
                // Placeholders are replaced in the raw configured string before it is handed to
                // MessageUtils.
                spawnMessage = PlaceholderAPI.setPlaceholders(player, spawnMessage);
            }

            MessageUtils.sendMessage(player, spawnMessage, plugin);
            return true;
        } else {
            // Console and other non-player senders are refused; returning false makes Bukkit also
            // send the command's usage text.
            String onlyPlayersMessage = plugin.getConfig().getString("messages.only_players", "<red>Only players can use this command!</red>");
            MessageUtils.sendMessage(sender, onlyPlayersMessage, plugin);
            return false;
        }
    }
}
