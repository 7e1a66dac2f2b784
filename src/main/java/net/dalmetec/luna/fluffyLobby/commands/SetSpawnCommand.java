/*
 * Lets a player with lobby.setspawn store their current location as the lobby spawn through
 * SpawnManager. Reply texts are read from the messages section of the config, with built-in
 * fallbacks when keys are absent.
 */
package net.dalmetec.luna.fluffyLobby.commands;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.managers.SpawnManager;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {
    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SetSpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked before the sender type, so a console without the permission gets the permission
        // message rather than the players-only one. Returning false also makes Bukkit send the
        // command's usage text from plugin.yml.
        if (!sender.hasPermission("lobby.setspawn")) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission", "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(sender, noPermissionMessage, plugin);
            return false;
        }

        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Passes the player's exact location, including yaw and pitch, to SpawnManager.
            spawnManager.setSpawn(player.getLocation());
            String setSpawnMessage = plugin.getConfig().getString("messages.setspawn_message", "<green>Spawn point set successfully!</green>");
            MessageUtils.sendMessage(player, setSpawnMessage, plugin);
            return true;
        } else {
            String onlyPlayersMessage = plugin.getConfig().getString("messages.only_players", "<red>Only players can use this command!</red>");
            MessageUtils.sendMessage(sender, onlyPlayersMessage, plugin);
            return false;
        }
    }
}
