/*
 * Checks the plugin's startup: the default config.yml and guimaker.yml are written, the five
 * command labels are registered, and the navigator menu loads. An old, partial config has its
 * missing sections and keys added while the values it already had are kept. A later start then
 * leaves the completed file untouched.
 */
package net.dalmetec.luna.fluffyLobby;

import static net.dalmetec.luna.fluffyLobby.Lobby.assertContains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {

    @Test
    void enableWritesConfigsRegistersCommandsAndLoadsMenus(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, null);

        // With no lines given, run returns only what startup printed.
        assertContains(lobby.run(), "Loaded menu: navigator", "1 menus loaded successfully.",
                "FluffyLobby Plugin v1.7 Successfully Loaded!", "PlaceholderAPI not detected");
        assertTrue(new File(lobby.dataFolder, "config.yml").isFile());
        assertTrue(new File(lobby.dataFolder, "guimaker.yml").isFile());
        for (String label : List.of("fluffylobby", "lobby", "build", "setspawn", "spawn")) {
            assertNotNull(Bukkit.getCommandMap().getCommand(label), label);
        }
    }

    @Test
    void oldConfigGetsMissingKeysAndCompleteOneStays(@TempDir File dir) throws Exception {
        Lobby lobby = new Lobby(dir, "disable_chat: true\nmessages:\n  join_message: '-'\n");
        // The partial config gets missing sections such as lobby_items and single keys such as
        // messages.quit_message.
        assertContains(lobby.run(), "Added missing section: lobby_items", " → added: messages.quit_message",
                "Config successfully fixed.");
        Path config = new File(lobby.dataFolder, "config.yml").toPath();
        YamlConfiguration fixed = YamlConfiguration.loadConfiguration(config.toFile());
        assertTrue(fixed.getBoolean("disable_chat"));
        assertEquals("-", fixed.getString("messages.join_message"));
        // The fallback -1 would mean the key was not added. The added default is 0.
        assertEquals(0, fixed.getInt("settings.GameRules.RANDOM_TICK_SPEED", -1));
        lobby.stop();

        String complete = Files.readString(config);
        // A second start finds nothing missing, and the file stays the same byte for byte.
        assertContains(new Lobby(dir, null).run(), "Config is already valid.");
        assertEquals(complete, Files.readString(config));
    }
}
