package net.dalmetec.luna.fluffyLobby.listeners;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Switches the lobby chat off while "disable_chat" is true in the config.
 */
public class ChatDisableListener implements Listener {

    private final FluffyLobby plugin;

    /**
     * Constructor for the ChatDisableListener class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public ChatDisableListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels a chat message and tells the player that the chat is disabled.
     *
     * @param event The AsyncChatEvent triggered when a player chats
     */
    @EventHandler
    public void onChat(AsyncChatEvent event) {
        if (!plugin.getConfig().getBoolean("disable_chat", false)) return;

        event.setCancelled(true);
        String chatDisabledMessage = plugin.getConfig().getString("messages.chat_disabled",
                "<red>The chat is disabled in the lobby.</red>");
        MessageUtils.sendMessage(event.getPlayer(), chatDisabledMessage, plugin);
    }
}
