// Stand-in for Paper's org.bukkit.event.player.PlayerRespawnEvent: the player respawns where it says.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {

    private Location respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation) {
        super(player);
        this.respawnLocation = respawnLocation;
    }

    public Location getRespawnLocation() { return respawnLocation; }

    /**
     * Accepts null, unlike Paper, which rejects a null location.
     */
    public void setRespawnLocation(Location location) { respawnLocation = location; }
}
