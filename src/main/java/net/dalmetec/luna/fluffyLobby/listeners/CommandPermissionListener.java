package net.dalmetec.luna.fluffyLobby.listeners;

import java.util.Arrays;
import java.util.List;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.TabCompleteEvent;

/**
 * This class handles the permission checks for commands in the FluffyLobby plugin.
 * It controls whether players have permission to execute certain commands based on the plugin's configuration.
 */
public class CommandPermissionListener implements Listener {

    private final FluffyLobby plugin;
    /**
     * Entries must stay lowercase because labels are lowercased before lookup.
     */
    private static final List<String> WHITELISTED_COMMANDS = Arrays.asList("spawn", "server");

    /**
     * Constructor for the CommandPermissionListener class.
     *
     * @param plugin The FluffyLobby plugin instance.
     */
    public CommandPermissionListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Event listener for when a player issues a command.
     * It checks if the command is whitelisted or if the player has the required permission to execute the command.
     *
     * @param event The PlayerCommandPreprocessEvent triggered when a player executes a command
     */
    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // Checks are off unless the config enables them.
        if (!plugin.getConfig().getBoolean("require_command_permissions", false)) return;

        Player player = event.getPlayer();
        // Takes the first word, drops the leading slash and lowercases it, so "/Spawn world" gives
        // "spawn".
        String commandLabel = event.getMessage().split(" ")[0].substring(1).toLowerCase();

        Command command = Bukkit.getCommandMap().getCommand(commandLabel);
        // Unknown commands are neither cancelled nor messaged here.
        if (command == null) return;

        // Allow whitelisted commands regardless of permission
        if (WHITELISTED_COMMANDS.contains(commandLabel)) return;

        // Every other command needs a node named after its label, e.g. "fly" needs
        // "fluffylobby.fly".
        String permission = "fluffylobby." + commandLabel;

        if (!player.hasPermission(permission)) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission",
                    "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(player, noPermissionMessage, plugin);
            // Cancelling stops the command from running after the message is sent.
            event.setCancelled(true);
        }
    }

    /**
     * Event listener for tab completion in commands.
     * It filters out commands that the player does not have permission to use from the tab completion list.
     *
     * @param event The TabCompleteEvent triggered when a player uses tab completion for commands
     */
    @EventHandler
    public void onTabComplete(TabCompleteEvent event) {
        // If permissions are not required, allow all tab completion
        if (!plugin.getConfig().getBoolean("require_command_permissions", false)) return;

        CommandSender sender = event.getSender();
        if (!(sender instanceof Player player)) return;
        // Only command names are filtered; argument suggestions belong to the command
        if (event.getBuffer().contains(" ")) return;

        List<String> completions = event.getCompletions();
        completions.removeIf(completion -> {
            // Completions may arrive with or without a leading slash; both "/Spawn" and "spawn"
            // become "spawn".
            String commandLabel = completion.startsWith("/") ? completion.substring(1).toLowerCase() : completion.toLowerCase();
            String permission = "fluffylobby." + commandLabel;
            // Mirrors the check in onPlayerCommand, so only runnable commands are suggested.
            return !WHITELISTED_COMMANDS.contains(commandLabel) && !player.hasPermission(permission);
        });
    }

}
