/*
 * Covers what the lobby does for players as they come and go: join items and spawn, delayed join
 * message and firework, quit message, respawn at the set spawn, health settings, particle halos,
 * the returning ender pearl, chat disabling and PlaceholderAPI values. Ticks are stepped by hand,
 * so each assertion pins down the tick on which something happens.
 */
package net.dalmetec.luna.fluffyLobby;

import static net.dalmetec.luna.fluffyLobby.Lobby.assertContains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayersTest {

    @Test
    void joinQuitAndRespawn(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);

        String joined = lobby.run("join Fay", "info Fay", "tick 1");
        assertContains(joined, "at world 0.0 64.0 0.0", "inventory 4: COMPASS \"Navigator\" 8: ENDER_PEARL \"Ender Pearl\"\n");
        assertFalse(joined.contains("[+]"));
        // The join message comes one tick after the join, not with it.
        assertEquals("[Fay] [+] Fay\n", lobby.run("tick 1"));
        // Counting from the join, 29 ticks have passed here (1 + 1 + 27) with no firework. It
        // shows up on tick 30.
        assertFalse(lobby.run("tick 27", "world world").contains("firework"));
        assertContains(lobby.run("tick 1", "world world"), "firework BALL_LARGE x1");

        // Fay sets the spawn at 2 64 2 and then walks away, so the respawn below has to teleport
        // her back.
        lobby.run("join Gus", "op Fay", "move Fay 2 64 2", "chat Fay /setspawn", "move Fay 5 64 5");
        assertContains(lobby.run("quit Gus"), "[Fay] [-] Gus");
        assertContains(lobby.run("respawn Fay", "info Fay"), "at world 2.0 64.0 2.0");
    }

    @Test
    void dashSilencesMessagesAndHealthIsSet(@TempDir File dir) throws Exception {
        // A '-' silences the join and quit messages.
        Lobby lobby = new Lobby(dir, "messages:\n  join_message: '-'\n  quit_message: '-'\n"
                + "health:\n  enabled: true\n  hearts: 6.0\n  max_hearts: 12.0\n  effect: poison\n");

        String out = lobby.run("join Hal", "join Ida", "tick 5", "quit Ida", "info Hal");
        // No line reaches Hal, so neither Ida's join nor her quit was announced.
        assertFalse(out.contains("[Hal]"), out);
        assertContains(out, "health 6.0/12.0 effects [POISON]");
    }

    @Test
    void particleHalosFollowPlayersUntilTheyQuit(@TempDir File dir, @TempDir File noHalo) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        // Jo gets lobbysystem.admincolor and rejoins, and Lu joins with a fixed UUID. After 10
        // ticks, END_ROD, FLAME and WITCH each show five particles.
        lobby.run("join Jo", "perm Jo lobbysystem.admincolor", "quit Jo", "join Jo", "join Kim",
                "join Lu cf506198-070c-47ad-b0e3-09aa4ec4d866", "tick 10");
        String shown = "particle END_ROD x5\nparticle FLAME x5\nparticle WITCH x5\n";

        assertContains(lobby.run("world world"), shown);
        assertContains(lobby.run("quit Jo", "quit Kim", "quit Lu", "tick 10", "world world"), shown);
        // With lobbyhalo off, no particle is shown at all.
        assertFalse(new Lobby(noHalo, "lobbyhalo: false\n").run("join Jo", "tick 10", "world world").contains("particle"));
    }

    @Test
    void lobbyPearlComesBackOutsideBuildMode(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Tia");

        // Throwing the pearl from slot 8 takes it away. EnderPearlListener gives it back one tick
        // later.
        assertContains(lobby.run("use Tia 8", "info Tia"), "inventory 4: COMPASS \"Navigator\"\n");
        assertContains(lobby.run("tick 1", "info Tia"), "8: ENDER_PEARL \"Ender Pearl\"");
        // In build mode, canBuild is true, so the thrown pearl is not given back.
        lobby.run("chat Tia /build", "chat Tia /lobby items", "use Tia 8", "tick 1");
        assertFalse(lobby.run("info Tia").contains("ENDER_PEARL"));
        lobby.run("chat Tia /build");
    }

    @Test
    void chatIsCancelledOnlyWhileDisabled(@TempDir File dir, @TempDir File open) throws Exception {
        Lobby disabled = new Lobby(dir, "disable_chat: true\n");
        disabled.run("join Rae", "join Sam");
        // assertEquals checks the whole output: only Rae gets the notice, and Sam receives
        // nothing.
        assertEquals("[Rae] The chat is disabled in the lobby.\n", disabled.run("chat Rae hello"));

        Lobby enabled = new Lobby(open, null);
        enabled.run("join Rae", "join Sam");
        assertContains(enabled.run("chat Rae hello"), "[Sam] <Rae> hello");
    }

    @Test
    void placeholdersTellBuildModeAndHalo(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, true, "messages:\n"
                + "  spawn_message: 'build %fluffylobby_build% halo %fluffylobby_halo% %fluffylobby_other%'\n");
        assertContains(lobby.run("join Uma"), "PlaceholderAPI detected and enabled.");

        // The unknown "other" stays as typed, because onPlaceholderRequest returns null for it.
        assertContains(lobby.run("chat Uma /spawn"), "[Uma] build false halo true %fluffylobby_other%");
        assertContains(lobby.run("chat Uma /build", "chat Uma /spawn"), "[Uma] build true halo true");
        lobby.run("chat Uma /build");
    }
}
