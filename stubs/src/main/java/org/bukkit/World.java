// Stand-in for Paper's org.bukkit.World: blocks, game rules, and counts of the particles and fireworks shown in it.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final Map<GameRule<?>, Object> gameRules = new LinkedHashMap<>();
    private final Map<String, Integer> shown = new TreeMap<>();

    public World(String name) {
        this.name = name;
        for (GameRule<?> rule : GameRule.values()) gameRules.put(rule, rule.getDefault());
    }

    public String getName() { return name; }

    /**
     * Fixed at (0, 64, 0), unlike Paper's stored world spawn.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule, value);
        return true;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        // Only counts; location, offsets and extra are ignored, unlike Paper, which shows the
        // particles.
        shown.merge("particle " + particle, count, Integer::sum);
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            // Built by reflection and never added to the world, unlike Paper's spawn.
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }

    /** Counts one firework burst of the given effect type. */
    public void showFirework(FireworkEffect.Type type) {
        shown.merge("firework " + type, 1, Integer::sum);
    }

    /** The game rules, then each particle and firework type with how often it was shown. */
    public String describe() {
        StringBuilder text = new StringBuilder("world " + name + " rules");
        gameRules.forEach((rule, value) -> text.append(' ').append(rule.getName()).append('=').append(value));
        shown.forEach((type, count) -> text.append("\n").append(type).append(" x").append(count));
        return text.toString();
    }
}
