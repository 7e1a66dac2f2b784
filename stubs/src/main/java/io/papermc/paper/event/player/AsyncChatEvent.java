// Stand-in for Paper's io.papermc.paper.event.player.AsyncChatEvent: a chat message, broadcast unless cancelled.
package io.papermc.paper.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class AsyncChatEvent extends PlayerEvent {

    public AsyncChatEvent(Player player) {
        super(player);
    }
}
