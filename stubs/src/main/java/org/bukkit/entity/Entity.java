// Stand-in for Paper's org.bukkit.entity.Entity: something at a location in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {

    private Location location;

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location newLocation) {
        location = newLocation.clone();
        return true;
    }
}
