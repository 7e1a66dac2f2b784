// Stand-in for Paper's org.bukkit.event.block.BlockPlaceEvent: a player places a block, unless cancelled.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {

    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
