package game;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.Widget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_638;

/**
 * Stand-in for the game (Minecraft with Fabric Loader), the host's part only. It creates each
 * client entrypoint that a fabric.mod.json names, on the class path or in the mod jar given as the
 * argument, then takes one action a line from standard input, runs the game thread's tasks and a
 * client tick and renders the open screen after each, and prints what the player would see. The
 * lines are in README.md.
 */
public final class Main {
    private static final class_310 client = class_310.method_1551();
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static class_332 frame = new class_332();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ClassLoader loader = Main.class.getClassLoader();
        if (args.length > 0) {
            loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, loader);
        }
        // Only client entrypoints are created here; Fabric Loader also runs each mod's main
        // entrypoints, before the client ones.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("client")) {
                    for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                        ((ClientModInitializer) loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
                    }
                }
            }
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            // The registry access is null here, where Fabric passes the game's command registry
            // access.
            callback.register(dispatcher, null);
        }

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // A line pasted from the README's indented example keeps its indent
            line = line.stripLeading();
            if (line.equals("quit")) {
                break;
            }
            try {
                act(line);
            } catch (RuntimeException e) {
                System.out.println("[game] cannot do \"" + line + "\": " + e);
            }
            client.runTasks();
            // One tick follows each input line, and wait runs tasks but no ticks, whereas the game
            // ticks twenty times a second.
            for (ClientTickEvents.EndTick tick : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                tick.onEndTick(client);
            }
            frame = new class_332();
            if (client.field_1755 != null) {
                // Renders once per line with the mouse at 0,0 and a delta of 0, unlike the game,
                // which renders every frame at the real cursor.
                client.field_1755.method_25394(frame, 0, 0, 0.0f);
            }
        }
        // The mod's scheduler thread would keep the process alive
        System.exit(0);
    }

    private static void act(String line) throws InterruptedException {
        String[] words = line.trim().split(" +");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "" -> {
                // A blank line does nothing
            }
            case "join" -> {
                client.join();
                for (ClientEntityEvents.Load load : ClientEntityEvents.ENTITY_LOAD.listeners()) {
                    load.onLoad(client.field_1724, new class_638());
                }
            }
            case "chat" -> {
                for (ClientReceiveMessageEvents.Game game : ClientReceiveMessageEvents.GAME.listeners()) {
                    game.onReceiveGameMessage(class_2561.method_43470(rest), false);
                }
            }
            case "key" -> {
                if (!words[1].matches("[A-Z]|ESCAPE")) {
                    throw new IllegalArgumentException("a key is a letter A-Z or ESCAPE");
                }
                // GLFW's key codes: the ASCII code for a letter, 256 for Escape
                int key = words[1].equals("ESCAPE") ? 256 : words[1].charAt(0);
                if (screen != null) {
                    screen.method_25404(key, 0, 0);
                } else {
                    KeyBindingHelper.BINDINGS.forEach(binding -> binding.press(key));
                }
            }
            case "screen" -> printScreen(screen);
            case "click" -> {
                Widget widget = screen.widgets().get(Integer.parseInt(words[1]));
                int x = widget.x + widget.width / 2;
                int y = widget.y + widget.height / 2;
                screen.method_25402(x, y, 0);
                screen.method_25406(x, y, 0);
            }
            case "mouse" -> {
                int x = Integer.parseInt(words[1]);
                int y = Integer.parseInt(words[2]);
                screen.method_25402(x, y, 0);
                if (words.length > 4) {
                    int x2 = Integer.parseInt(words[3]);
                    int y2 = Integer.parseInt(words[4]);
                    screen.method_25403(x2, y2, 0, x2 - x, y2 - y);
                    x = x2;
                    y = y2;
                }
                screen.method_25406(x, y, 0);
            }
            case "scroll" -> screen.method_25401(class_310.WIDTH / 2, class_310.HEIGHT / 2, 0, Double.parseDouble(words[1]));
            case "type" -> {
                String[] field = rest.split(" ", 2);
                ((class_342) screen.widgets().get(Integer.parseInt(field[0]))).method_1852(field.length > 1 ? field[1] : "");
            }
            case "wait" -> {
                // The game thread keeps running its tasks while time passes
                long end = System.nanoTime() + Math.round(Double.parseDouble(words[1]) * 1e9);
                while (System.nanoTime() < end) {
                    client.runTasks();
                    Thread.sleep(10);
                }
            }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown line");
                }
                try {
                    dispatcher.execute(line.substring(1));
                } catch (CommandSyntaxException e) {
                    System.out.println("[chat] " + e.getMessage());
                }
            }
        }
    }

    private static void printScreen(class_437 screen) {
        if (screen == null) {
            System.out.println("[screen] no screen is open");
            return;
        }
        System.out.println("[screen] " + screen.getTitle().getString() + (screen.method_25421() ? " (pauses the game)" : ""));
        List<Widget> widgets = screen.widgets();
        List<String> described = widgets.stream().map(Widget::describe).toList();
        // What the last frame drew, in order; a widget shows its number, for click and type
        for (String drawn : frame.drawn) {
            int i = described.indexOf(drawn);
            System.out.println("  " + (i < 0 ? drawn : i + " " + drawn + (widgets.get(i) == screen.focused() ? " (focused)" : "")));
        }
    }
}
