/*
 * Checks the world rules that the lobby enforces. Blocks change only in build mode, and pressure
 * plates launch players unless boost pads are off. Falling below the world sends a player to
 * spawn, and the tab list shows the player's name and count. Game rules reach every world after 20
 * ticks, and NoBlockUpdate cancels physics.
 */
package net.dalmetec.luna.fluffyLobby;

import static net.dalmetec.luna.fluffyLobby.Lobby.assertContains;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTest {

    @Test
    void blocksChangeOnlyInBuildModeAndPlatesBoost(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Oda");

        // Outside build mode the placement is cancelled: the block stays AIR and stepping there
        // gives no velocity.
        assertContains(lobby.run("place Oda 1 64 1 OAK_PRESSURE_PLATE", "move Oda 1.5 64 1.5 0 0", "info Oda"),
                "block 1 64 1 in world: AIR", "velocity 0.00,0.00,0.00");
        String placed = lobby.run("chat Oda /build", "place Oda 1 64 1 OAK_PRESSURE_PLATE", "chat Oda /build");
        assertContains(placed, "block 1 64 1 in world: OAK_PRESSURE_PLATE");
        // NoBlockUpdate is off by default, so the placed plate's physics run.
        assertFalse(placed.contains("physics cancelled"));
        // Breaking outside build mode is cancelled, so the plate stays.
        assertContains(lobby.run("break Oda 1 64 1"), "block 1 64 1 in world: OAK_PRESSURE_PLATE");

        // Facing yaw 0, pitch 0, the plate launches Oda 1.5 along z and 0.4 upward.
        assertContains(lobby.run("move Oda 1.5 64 1.5 0 0", "info Oda"), "velocity -0.00,0.40,1.50");
        // A fall to y -70 puts Oda back at the default spawn, 0 64 0.
        assertContains(lobby.run("move Oda 0 -70 0", "info Oda"), "at world 0.0 64.0 0.0");
    }

    @Test
    void boostPadsCanBeSwitchedOff(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, "boostpads:\n  enabled: false\n");
        lobby.run("join Pia", "chat Pia /build", "place Pia 1 64 1 OAK_PRESSURE_PLATE", "chat Pia /build");

        assertContains(lobby.run("move Pia 1.5 64 1.5 0 0", "info Pia"), "velocity 0.00,0.00,0.00");
    }

    @Test
    void tablistShowsPlayerAndCount(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, "tablist:\n  enabled: true\n");
        lobby.run("join Quin", "join Ray", "tick 100");

        // After 100 ticks the tab list names Ray and counts both players.
        assertContains(lobby.run("info Ray"), "tablist FluffyLobby\nWelcome, Ray! / Players online: 2");
    }

    @Test
    void gameRulesOnEveryWorldAndNoBlockUpdates(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, "settings:\n  NoBlockUpdate: true\n  GameRules:\n    RANDOM_TICK_SPEED: 2\n");
        String rules = "rules doDaylightCycle=false doWeatherCycle=false doMobSpawning=false randomTickSpeed=2"
                + " doEntityDrops=false doTileDrops=false";

        // The rules are not set after 19 ticks. After 20 they are, on both worlds, with
        // randomTickSpeed 2 from the config.
        assertContains(lobby.run("tick 19", "world world"), "world world rules doDaylightCycle=true");
        assertContains(lobby.run("tick 1", "world world", "world other"), "world world " + rules, "world other " + rules);
        lobby.run("join Sol", "chat Sol /build");
        // With NoBlockUpdate on, placing the plate cancels its physics.
        assertContains(lobby.run("place Sol 2 64 2 OAK_PRESSURE_PLATE", "chat Sol /build"), "physics cancelled");
    }
}
