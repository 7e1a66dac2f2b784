/*
 * Drives the lobby, build, setspawn and spawn commands through a Lobby server started in a JUnit
 * temporary folder, and asserts on the chat and console lines that each run prints. Every test
 * builds its own Lobby, so config and spawn writes made by one test never reach another.
 * setSpawnIsKeptOverRestart stops one server and starts a second on the same folder, to check that
 * the spawn written to config.yml is read back.
 */
package net.dalmetec.luna.fluffyLobby;

import static net.dalmetec.luna.fluffyLobby.Lobby.assertContains;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    @Test
    void lobbyCommandAnswersAndCompletes(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Ann");

        assertContains(lobby.run("chat Ann /lobby help"), "[Ann] Lobby Command Help:", "/fluffylobby reload - Reload");
        assertContains(lobby.run("chat Ann /lobby"), "[Ann] Use /lobby help for available commands!");
        assertContains(lobby.run("chat Ann /fluffylobby foo"), "[Ann] Unknown subcommand.");
        // Ann holds no lobby.reload permission, so reload is refused here.
        assertContains(lobby.run("chat Ann /lobby reload"), "[Ann] You do not have permission to use this command.");
        assertContains(lobby.run("console lobby items"), "[console] Only players can use this command.");
        // Completion filters by the typed prefix: "re" leaves only reload. It offers reload even
        // though Ann may not run it, as the refusal above shows. An empty last argument gives all
        // three subcommands, in the order reload, items, help.
        assertEquals("[Ann] completions [reload]\n", lobby.run("tab Ann /lobby re"));
        assertEquals("[Ann] completions [reload, items, help]\n", lobby.run("tab Ann /lobby "));
    }

    @Test
    void reloadRereadsConfigAndMenus(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        Path config = new File(lobby.dataFolder, "config.yml").toPath();
        Path menus = new File(lobby.dataFolder, "guimaker.yml").toPath();
        // Both edits are made on disk after startup and before the reload, so the new names can
        // only show if reload rereads the files. If the shipped defaults lose these texts, replace
        // changes nothing and the assertions below fail.
        Files.writeString(config, Files.readString(config).replace("&bNavigator", "&bMap"));
        Files.writeString(menus, Files.readString(menus).replace("<dark_aqua>Navigator", "<dark_aqua>Lobby map"));
        lobby.run("join Bo", "perm Bo lobby.reload");

        assertContains(lobby.run("chat Bo /lobby reload"), "[Bo] Plugin configuration reloaded successfully!");
        // Using slot 4, the compass, opens the menu whose title now comes from the edited
        // guimaker.yml.
        assertContains(lobby.run("chat Bo /lobby items", "use Bo 4", "info Bo"),
                "[Bo] Lobby items loaded successfully!", "4: COMPASS \"Map\"", "open \"Lobby map\"");
    }

    @Test
    void buildTogglesModeForSelfAndOthers(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Cal");

        // In build mode Cal is in creative with an empty inventory.
        assertContains(lobby.run("chat Cal /build", "info Cal"), "[Cal] Build mode enabled.", "mode CREATIVE", "inventory\n");
        // The console turns Cal's build mode off. Both Cal and the console get the message, and
        // the lobby items come back at slots 4 and 8.
        assertContains(lobby.run("console build Cal", "info Cal"), "[Cal] Build mode disabled.",
                "[console] Build mode disabled.", "mode SURVIVAL", "inventory 4: COMPASS \"Navigator\" 8: ENDER_PEARL");
        assertContains(lobby.run("console build Nobody"), "[console] Player not found!");
        assertContains(lobby.run("console build"), "[console] Usage: /build <player>");
    }

    @Test
    void setSpawnIsKeptOverRestart(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);
        lobby.run("join Cy", "join Dan", "move Cy 3 70 4 90 0", "move Dan 9 64 9");

        // No spawn is set yet, so SpawnManager.getSpawn falls back to the first world's spawn
        // location, 0 64 0.
        assertContains(lobby.run("chat Dan /spawn", "info Dan"), "at world 0.0 64.0 0.0");
        assertContains(lobby.run("chat Cy /setspawn"), "[Cy] You do not have permission to execute this command!");
        lobby.run("perm Cy lobby.setspawn");
        assertContains(lobby.run("chat Cy /setspawn"), "[Cy] Spawn point set successfully!");
        assertContains(lobby.run("console spawn"), "[console] Only players can use this command!");
        lobby.stop();

        // The new server reads the same config.yml. Yaw 90 and pitch 0 return because setSpawn
        // stores all six values.
        assertContains(new Lobby(dir, null).run("join Dan", "move Dan 9 64 9", "chat Dan /spawn", "info Dan"),
                "[Dan] You have been teleported to the spawn!", "at world 3.0 70.0 4.0 90.0 0.0");
    }

    @Test
    void requiredPermissionsBlockCommandsButSpawn(@TempDir File dir) throws Exception {
        // With require_command_permissions on, /build is refused, but /spawn still works without
        // any permission.
        Lobby lobby = new Lobby(dir, "require_command_permissions: true\n");
        lobby.run("join Eve");

        assertContains(lobby.run("chat Eve /build", "info Eve"),
                "[Eve] You do not have permission to execute this command!", "mode SURVIVAL");
        assertContains(lobby.run("chat Eve /spawn"), "[Eve] You have been teleported to the spawn!");
        // Completing "/" lists only the commands Eve may run. The /lobby subcommand completion is
        // unchanged.
        assertEquals("[Eve] completions [/spawn]\n", lobby.run("tab Eve /"));
        assertEquals("[Eve] completions [reload]\n", lobby.run("tab Eve /lobby re"));
        lobby.run("perm Eve fluffylobby.build");
        // Once fluffylobby.build is granted, /build shows up in completion. It is toggled twice,
        // which leaves Eve out of build mode.
        assertContains(lobby.run("tab Eve /", "chat Eve /build", "chat Eve /build"),
                "[Eve] completions [/build, /spawn]", "[Eve] Build mode enabled.", "[Eve] Build mode disabled.");
    }
}
