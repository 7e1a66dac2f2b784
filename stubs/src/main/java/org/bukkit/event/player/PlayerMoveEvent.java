// Stand-in for Paper's org.bukkit.event.player.PlayerMoveEvent: fired once the player stands at its new location.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
