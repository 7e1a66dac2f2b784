// Stand-in for Paper's org.bukkit.GameRule: the rules that FluffyLobby sets, with a new world's value.
package org.bukkit;

import java.util.List;

public final class GameRule<T> {

    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle", true);
    public static final GameRule<Boolean> DO_WEATHER_CYCLE = new GameRule<>("doWeatherCycle", true);
    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning", true);
    public static final GameRule<Integer> RANDOM_TICK_SPEED = new GameRule<>("randomTickSpeed", 3);
    public static final GameRule<Boolean> DO_ENTITY_DROPS = new GameRule<>("doEntityDrops", true);
    public static final GameRule<Boolean> DO_TILE_DROPS = new GameRule<>("doTileDrops", true);

    private final String name;
    private final T defaultValue;

    private GameRule(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }

    public T getDefault() { return defaultValue; }

    /**
     * Just these six rules in a List, whereas Bukkit's values() returns an array of every game
     * rule.
     */
    public static List<GameRule<?>> values() {
        return List.of(DO_DAYLIGHT_CYCLE, DO_WEATHER_CYCLE, DO_MOB_SPAWNING, RANDOM_TICK_SPEED, DO_ENTITY_DROPS, DO_TILE_DROPS);
    }
}
