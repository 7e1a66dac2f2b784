// Stand-in for Paper's org.bukkit.Material: the materials that FluffyLobby and its shipped configs name.
package org.bukkit;

public enum Material {
    AIR,
    PAPER,
    COMPASS,
    ENDER_PEARL,
    GRASS_BLOCK,
    CLOCK,
    BOOK,
    NETHER_STAR,
    WHITE_STAINED_GLASS_PANE,
    GRAY_STAINED_GLASS_PANE,
    STONE_PRESSURE_PLATE,
    OAK_PRESSURE_PLATE,
    SPRUCE_PRESSURE_PLATE,
    BIRCH_PRESSURE_PLATE,
    JUNGLE_PRESSURE_PLATE,
    ACACIA_PRESSURE_PLATE,
    DARK_OAK_PRESSURE_PLATE,
    MANGROVE_PRESSURE_PLATE,
    CHERRY_PRESSURE_PLATE,
    BAMBOO_PRESSURE_PLATE,
    CRIMSON_PRESSURE_PLATE,
    WARPED_PRESSURE_PLATE,
    POLISHED_BLACKSTONE_PRESSURE_PLATE,
    LIGHT_WEIGHTED_PRESSURE_PLATE,
    HEAVY_WEIGHTED_PRESSURE_PLATE;

    public boolean isAir() { return this == AIR; }

    /** The material of a name such as "compass" or "minecraft:compass", or null. */
    public static Material matchMaterial(String name) {
        if (name == null) return null;
        String key = name.trim().toUpperCase().replaceFirst("^MINECRAFT:", "").replace(' ', '_');
        try {
            return valueOf(key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
