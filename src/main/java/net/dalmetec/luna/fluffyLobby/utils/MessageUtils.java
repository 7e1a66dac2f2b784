/*
 * Turns message strings into Adventure components: PlaceholderAPI placeholders are filled first
 * when enabled and a player is known, then MiniMessage tags are parsed. sendMessage routes the
 * result to players as a component and to other senders as plain text.
 */
package net.dalmetec.luna.fluffyLobby.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtils {
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public static Component formatMessage(String message, Player player, FluffyLobby plugin) {
        // Placeholders resolve against a player, so non-player senders get tags parsed but
        // placeholders left as written.
        if (plugin.isPlaceholderAPIEnabled() && player != null) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }

        return miniMessage.deserialize(message);
    }

    public static void sendMessage(CommandSender sender, String message, FluffyLobby plugin) {
        Component formattedMessage = formatMessage(message, sender instanceof Player ? (Player) sender : null, plugin);

        if (sender instanceof Player player) {
            player.sendMessage(formattedMessage);
        } else {
            // Serializing to plain text drops colours and styling for non-player senders.
            sender.sendMessage(PlainTextComponentSerializer.plainText().serialize(formattedMessage));
        }
    }
}
