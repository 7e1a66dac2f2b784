// Stand-in for Paper's org.bukkit.block.Block: one block of a stand-in world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    /**
     * Only stores it; Bukkit's setType also runs physics updates by default.
     */
    public void setType(Material type) { this.type = type; }

    @Override
    public String toString() {
        return "block " + x + " " + y + " " + z + " in " + world.getName() + ": " + type;
    }
}
