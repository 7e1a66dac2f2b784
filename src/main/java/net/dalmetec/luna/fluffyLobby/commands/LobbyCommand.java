/*
 * Handles the plugin's main command. The first argument picks reload, items or help,
 * case-insensitively, and every reply is a MiniMessage string turned into a component by
 * sendFancyMessage. Reload refreshes the general configuration and then the GUI configuration, and
 * items gives the sender the lobby items. Tab completion offers the same three subcommand names.
 */
package net.dalmetec.luna.fluffyLobby.commands;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class LobbyCommand implements CommandExecutor, TabCompleter {

    private final FluffyLobby plugin;
    private final MiniMessage miniMessage;

    public LobbyCommand(FluffyLobby plugin) {
        this.plugin = plugin;
        this.miniMessage = MiniMessage.miniMessage();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sendFancyMessage(sender, "<yellow>Use <green>/lobby help</green> for available commands!</yellow>");
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "reload":
                handleReloadCommand(sender);
                break;
            case "items":
                handleItemsCommand(sender);
                break;
            case "help":
                handleHelpCommand(sender);
                break;
            default:
                sendFancyMessage(sender, "<red>Unknown subcommand. Use <green>/lobby help</green> for a list of commands.</red>");
                break;
        }
        return true;
    }

    /**
     * Requires lobby.reload; the general configuration is reloaded before the GUI configuration.
     */
    private void handleReloadCommand(CommandSender sender) {
        if (!sender.hasPermission("lobby.reload")) {
            sendFancyMessage(sender, "<red>You do not have permission to use this command.</red>");
            return;
        }
        plugin.reloadConfigFile(); // Lädt die allgemeine Konfiguration neu
        plugin.getGuiConfigLoader().reload(); // Lädt GUI-Konfigurationen neu
        sendFancyMessage(sender, "<green>Plugin configuration reloaded successfully!</green>");
    }

    /**
     * No permission is checked, so any player can reload their own lobby items. Console senders
     * are refused because the items go into a player inventory.
     */
    private void handleItemsCommand(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sendFancyMessage(sender, "<red>Only players can use this command.</red>");
            return;
        }

        Player player = (Player) sender;
        plugin.getLobbyItemManager().loadLobbyItems(player);
        sendFancyMessage(player, "<green>Lobby items loaded successfully!</green>");
    }

    private void handleHelpCommand(CommandSender sender) {
        sendFancyMessage(sender, "<gradient:#32CD32:#7FFF00>Lobby Command Help:</gradient>\n" +
                "<yellow>/fluffylobby reload</yellow> - Reload the plugin configuration.\n" +
                "<yellow>/fluffylobby items</yellow> - Load lobby items (players only).\n" +
                "<yellow>/fluffylobby help</yellow> - Display this help menu.\n");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            completions.add("reload");
            completions.add("items");
            completions.add("help");

            // Filter options based on what the user has already typed
            String currentInput = args[0].toLowerCase();
            completions.removeIf(completion -> !completion.toLowerCase().startsWith(currentInput));
        }
        return completions;
    }

    /**
     * Both branches send the same component; a Player receives it through its own sendMessage
     * method.
     */
    private void sendFancyMessage(CommandSender sender, String message) {
        Component formattedMessage = miniMessage.deserialize(message);
        if (sender instanceof Player) {
            ((Player) sender).sendMessage(formattedMessage);
        } else {
            sender.sendMessage(formattedMessage);
        }
    }
}
