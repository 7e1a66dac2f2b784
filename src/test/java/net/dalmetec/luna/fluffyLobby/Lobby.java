package net.dalmetec.luna.fluffyLobby;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import standin.Console;

/**
 * A stand-in server in a folder of its own, with FluffyLobby loaded from its plugin.yml as the server loads it.
 */
final class Lobby {

    final File dataFolder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Console console;

    /**
     * Starts the server; a given config is written as the owner's config.yml first.
     */
    Lobby(File dir, boolean placeholderApi, String config) throws IOException {
        // This is the folder the server gives FluffyLobby, so a config written here is the one the
        // plugin reads.
        dataFolder = new File(dir, "plugins/FluffyLobby");
        // With no config given the plugin writes its defaults; a given config is completed, not
        // replaced.
        if (config != null) {
            dataFolder.mkdirs();
            Files.writeString(new File(dataFolder, "config.yml").toPath(), config);
        }
        // Auto-flush puts every printed line into out before run reads it.
        console = new Console(dir, placeholderApi, new PrintStream(out, true, UTF_8));
        // Loads the compiled main classes, so they must be built before the tests run.
        console.load(new File("target/classes"));
        console.start();
    }

    Lobby(File dir, String config) throws IOException {
        this(dir, false, config);
    }

    /** Runs console lines and gives back all that was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) console.handle(line);
        String printed = out.toString(UTF_8);
        // The first call after construction therefore returns the startup log.
        out.reset();
        return printed;
    }

    void stop() {
        console.stop();
    }

    static void assertContains(String text, String... parts) {
        for (String part : parts) assertTrue(text.contains(part), () -> "no \"" + part + "\" in:\n" + text);
    }
}
