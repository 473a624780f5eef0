/*
 * Runs each scenario as a separate game.Main process and returns everything it printed. The
 * process gets this test's folder as game.dir and windowHeight as game.height. Tests seed files
 * under config with write, then call play, then check the result with read, printedBefore and
 * count.
 */
package com.example.chatreply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the game stand-in as a player would: each call starts a new game process, which loads the
 * mod from fabric.mod.json, in this test's own game folder, so no state leaks between tests.
 */
abstract class GameSession {
    static final String SETTINGS = "chatreplymod.properties";
    static final String PRESETS = "chatreplymod_presets.properties";
    static final String MESSAGES = "chatreplymod_messages.properties";
    // The game's darkened background, drawn once a frame under a screen's panel
    static final String BACKGROUND = "fill 0,0 to 640,480 colour c0101010";

    /**
     * JUnit makes a new folder for each test method, so files written by one test never reach
     * another.
     */
    @TempDir
    Path gameDir;

    // The game window's height, in scaled pixels
    int windowHeight = 480;

    // Types the lines into a new game and returns everything it printed
    String play(String... lines) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dgame.dir=" + gameDir, "-Dgame.height=" + windowHeight, "-cp", System.getProperty("java.class.path"), "game.Main")
            .redirectErrorStream(true).start();
        // Closing the stream ends the game's input, which ends its read loop; without it,
        // readAllBytes would block forever.
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // All output is read before waitFor so the game never stalls on a full pipe; error output
        // is merged into this text.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    // Writes a settings file before the game starts, one key=value a line
    void write(String file, String... lines) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.write(gameDir.resolve("config").resolve(file), List.of(lines));
    }

    /**
     * A file the game never wrote reads as empty, so getProperty gives null rather than throwing.
     */
    Properties read(String file) throws IOException {
        Properties properties = new Properties();
        Path path = gameDir.resolve("config").resolve(file);
        if (Files.exists(path)) {
            try (InputStream in = Files.newInputStream(path)) {
                properties.load(in);
            }
        }
        return properties;
    }

    // Whether the first part is printed, and before the second
    static boolean printedBefore(String out, String first, String second) {
        int at = out.indexOf(first);
        // A missing second part has index -1, which makes this false.
        return at >= 0 && at < out.indexOf(second);
    }

    static int count(String out, String part) {
        // Pattern.quote makes the part literal, and limit -1 keeps trailing empty pieces, so the
        // count is the number of pieces minus one: "xaxa" split on "a" gives three pieces, so 2.
        return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
