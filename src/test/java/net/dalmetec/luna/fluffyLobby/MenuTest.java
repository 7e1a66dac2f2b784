/*
 * Opens the lobby's navigator menu with the compass and clicks its items. The tests check the
 * server connect, spawn, build and reload actions, and that clicks and drags outside the menu
 * items are cancelled and do nothing.
 */
package net.dalmetec.luna.fluffyLobby;

import static net.dalmetec.luna.fluffyLobby.Lobby.assertContains;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

    @Test
    void menuConnectsAndRunsCommandItems(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Max");

        assertContains(lobby.run("use Max 4", "info Max"), "open \"Navigator\" 0: GRAY_STAINED_GLASS_PANE \"\"",
                "11: GRASS_BLOCK \"Survival\"", "13: NETHER_STAR \"Spawn\"", "22: CLOCK \"Reload lobby\"");

        // The connect text is sent at once. The BungeeCord plugin message comes only after 40
        // ticks: none after 39, then it appears on the 40th.
        String connecting = lobby.run("click Max 11", "tick 39");
        assertContains(connecting, "[Max] Connecting to survival...", "[Max] click cancelled");
        assertFalse(connecting.contains("plugin message"));
        assertContains(lobby.run("tick 1"), "[Max] plugin message BungeeCord: Connect survival");

        assertContains(lobby.run("click Max 13"), "[Max] You have been teleported to the spawn!");
        // The output matches "/build <player>" run from the console, as in CommandsTest.
        assertContains(lobby.run("click Max 15"), "[Max] Build mode enabled.", "[console] Build mode enabled.");
        // This turns build mode off again.
        lobby.run("console build Max");
        String asOp = lobby.run("click Max 22", "info Max");
        // "op false" shows the reload item leaves Max without operator status. Bukkit prints
        // "Could not pass" when an event handler throws.
        assertContains(asOp, "[Max] Plugin configuration reloaded successfully!", "op false");
        assertFalse(asOp.contains("Could not pass"), asOp);
    }

    @Test
    void ownInventoryClicksAndDragsAreCancelledWithoutAction(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Ned", "use Ned 4");

        // Both are cancelled without running anything: there is no teleport, and the menu still
        // holds its NETHER_STAR at 13.
        String out = lobby.run("click Ned 40", "drag Ned", "info Ned");
        assertContains(out, "[Ned] click cancelled", "[Ned] drag cancelled", "13: NETHER_STAR");
        assertFalse(out.contains("teleported"));
    }
}
