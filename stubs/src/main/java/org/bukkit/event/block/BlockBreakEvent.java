// Stand-in for Paper's org.bukkit.event.block.BlockBreakEvent: a player breaks a block, unless cancelled.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent {

    public BlockBreakEvent(Player player) {
        super(player);
    }
}
