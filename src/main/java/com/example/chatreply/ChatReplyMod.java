/*
 * Watches incoming game chat and, when a message contains the configured trigger text, sends a
 * reply picked from the random replies or the fixed response, either at once or after a delay. It
 * also runs at most one repeating message on a single-thread scheduler, started by the senddelay
 * command or by applyDelayMessage when the local player entity loads. Settings, presets and recall
 * messages live in three properties files in the Fabric config directory, and the config and wheel
 * screens share them through public static fields and setters, most of which rewrite the settings
 * and presets files. onInitializeClient must run first: it registers keybinds and listeners, loads
 * the three files, then drops a saved delay whose interval no longer parses.
 */
package com.example.chatreply;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.lwjgl.glfw.GLFW;

/**
 * All state is static, so the listeners, the scheduler thread and the screens read and write the
 * same fields with no instance passed around.
 */
public class ChatReplyMod implements ClientModInitializer {
    public static String targetMessage = "You have 10 seconds";      // Default trigger message to look for
    public static String responseMessage = "welcome";                // Default response message
    public static boolean respondEnabled = true;                     // Whether auto-responding is active
    
    public static String delayMessage = "";                          // Message sent repeatedly once the player spawns
    public static String delayInterval = "";                         // Time format for scheduled delay (e.g., "1m", "30s")
    
    /**
     * Loaded values below zero are clamped to 0, and scheduleResponse treats 0 or less as "send
     * now".
     */
    public static long responseDelayMs = 0L;                         // Configurable delay before sending responses
    
    // Tracks messages we send to avoid responding to them (bot echo prevention)
    private static final Map<String, Long> recentBotSends = new ConcurrentHashMap<>();
    /**
     * Applied twice in handleChatMessage: first to prune old entries, then again per entry before
     * a match counts.
     */
    private static final long BOT_ECHO_WINDOW_MS = 2000L;            // 2 second echo prevention window
    
    /**
     * One thread runs both the delayed one-shot replies and the repeating delay message, so they
     * never send at the same time but can queue behind each other.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Holds the only repeating task; scheduleMessage always stops the previous one before storing
     * a new one here.
     */
    private static ScheduledFuture<?> scheduledTask = null;
    
    /**
     * Maps a preset name to a two-element array of trigger then response; savePresets reads
     * exactly indexes 0 and 1.
     */
    public static final Map<String, String[]> presets = new ConcurrentHashMap<>();

    /**
     * addRecallMessage adds only while the list has fewer than 8 entries; the message wheel opens
     * only when the list is non-empty.
     */
    public static final List<String> recallMessages = new ArrayList<>();
    
    /**
     * Four slots persisted as randomReply_0 to randomReply_3; blank slots are skipped, and if all
     * are blank selectAutoResponse returns responseMessage.
     */
    public static final String[] randomReplies = {"", "", "", ""};
    
    // Color theme support
    public static String currentTheme = "Dark";
    /**
     * Colors keep alpha in the top byte and are saved with Integer.toHexString, which is why
     * loadConfig parses them unsigned.
     */
    public static int themeAccentColor = 0xFF00D4FF;   // Cyan
    public static int themeTextColor = 0xFF88DDFF;     // Light blue
    public static int themePanelColor = 0xCC1A1A2E;    // Dark
    
    /**
     * The three keybinds stay null until onInitializeClient registers them; the tick handler and
     * the name getters check for null.
     */
    private static class_304 toggleKeybind;                          // Keybind to toggle responding on/off
    private static class_304 configKeybind;                          // Keybind to open config screen
    private static class_304 messageWheelKeybind;                    // Keybind to open message wheel
    
    @Override
    public void onInitializeClient() {
        // Register keybinds
        toggleKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
            "Toggle Responding",
            GLFW.GLFW_KEY_H,
            "category.chatreply"
        ));
        
        configKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
            "Open ChatReply Config",
            GLFW.GLFW_KEY_I,
            "category.chatreply"
        ));
        
        messageWheelKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
            "Message Recall",
            GLFW.GLFW_KEY_C,
            "category.chatreply"
        ));
        
        // Listeners are registered before the files load, but they read the static fields only
        // when an event fires, so they see the loaded values.
        registerEventListeners();     // Register all game event handlers
        loadConfig();                 // Load saved settings from config file
        loadPresets();                // Load saved message presets
        loadRecallMessages();         // Load saved message recall messages
        // Must follow loadConfig, since it inspects the delayMessage and delayInterval that were
        // just read from disk.
        validateAndCleanDelayConfig(); // Clean up invalid delay settings on startup
    }
    
    private static void registerEventListeners() {
        // The overlay flag is ignored, so both chat and overlay messages are checked, and only
        // while respondEnabled is set and field_1724 is non-null.
        ClientReceiveMessageEvents.GAME.register((class_2561 message, boolean overlay) -> {
            class_310 client = class_310.method_1551();
            
            if (respondEnabled && client.field_1724 != null) {
                handleChatMessage(message.getString());
            }
        });
        
        // Fires each time the entity equal to field_1724 loads, and applyDelayMessage restarts the
        // repeating task every time because scheduleMessage stops the old one first.
        ClientEntityEvents.ENTITY_LOAD.register((class_1297 entity, class_638 world) -> {
            class_310 client = class_310.method_1551();
            
            if (entity == client.field_1724 && client.field_1724 != null) {
                applyDelayMessage();
            }
        });
        
        // Keybinds are polled once per tick; the config and wheel screens open only when
        // field_1755 is null, so a key press while another screen is open does nothing.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (toggleKeybind != null && toggleKeybind.method_1436()) {
                toggleResponding();
            }
            
            if (configKeybind != null && configKeybind.method_1436() && client.field_1755 == null) {
                client.method_1507(new ChatReplyConfig(null));
            }
            
            if (messageWheelKeybind != null && messageWheelKeybind.method_1436() && client.field_1755 == null) {
                if (!recallMessages.isEmpty()) {
                    client.method_1507(new ChatReplyMessageWheel(null));
                }
            }
        });
        
        // Builds /chatreply with its subcommands; the bare command and "info" both print the same
        // info text.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LiteralArgumentBuilder<FabricClientCommandSource> chatreply = LiteralArgumentBuilder
                .<FabricClientCommandSource>literal("chatreply")
                .executes(context -> {
                    displayInfo();
                    return 1;
                });
            
            // on and off persist the flag at once, so the state survives a restart just like the
            // keybind toggle.
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("on")
                .executes(context -> {
                    respondEnabled = true;
                    saveConfig();
                    displayActionBar("§aNow responding...");
                    return 1;
                }));
                
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("off")
                .executes(context -> {
                    respondEnabled = false;
                    saveConfig();
                    displayActionBar("§cResponding Paused");
                    return 1;
                }));
                   
            // greedyString takes the rest of the input, spaces included, so the trigger can be a
            // whole sentence.
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("setmessage")
                .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("message", StringArgumentType.greedyString())
                    .executes(context -> {
                        String msg = StringArgumentType.getString(context, "message");
                        targetMessage = msg;
                        saveConfig();
                        displayMessage("§aTarget message updated to: " + msg);
                        return 1;
                    })));
                   
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("setresponse")
                .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("message", StringArgumentType.greedyString())
                    .executes(context -> {
                        String msg = StringArgumentType.getString(context, "message");
                        responseMessage = msg;
                        saveConfig();
                        displayMessage("§aResponse message updated to: " + msg);
                        return 1;
                    })));
                   
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("info")
                .executes(context -> {
                    displayInfo();
                    return 1;
                }));
                   
            // The time is the text after the last space; for example "hello there 5m" gives
            // message "hello there" and time "5m", while a single word with no space prints the
            // usage line.
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("senddelay")
                .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("args", StringArgumentType.greedyString())
                    .executes(context -> {
                        String full = StringArgumentType.getString(context, "args").trim();
                        int lastSpace = full.lastIndexOf(' ');
                        if (lastSpace < 0) {
                            displayMessage("§cUsage: /chatreply senddelay <message> <time> (e.g. 30s, 5m, 1h)");
                            return 1;
                        }
                        String timeStr = full.substring(lastSpace + 1).trim();
                        String msg = full.substring(0, lastSpace).trim();
                        scheduleMessage(msg, timeStr);
                        return 1;
                    })));
                   
            // Cancels with interruption allowed, unlike stopScheduledMessage, and clears the saved
            // pair so the next player load does not restart the message.
            chatreply.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("stopsenddelay")
                .executes(context -> {
                    if (scheduledTask != null) {
                        scheduledTask.cancel(true);
                        scheduledTask = null;
                    }
                    // Clear saved delay settings
                    delayMessage = "";
                    delayInterval = "";
                    saveConfig();
                    displayMessage("§aStopped and cleared scheduled message.");
                    return 1;
                }));
                   
            dispatcher.register(chatreply);
        });
    }
    
    /**
     * A missing file keeps every default; keys absent from an existing file keep current values,
     * except the random reply slots, which reset to "". Any I/O or parse failure outside the inner
     * catches is printed, and fields already assigned keep their new values.
     */
    private static void loadConfig() {
        try {
            java.nio.file.Path cfgPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod.properties");
            if (Files.exists(cfgPath)) {
                java.util.Properties props = new java.util.Properties();
                try (InputStream in = Files.newInputStream(cfgPath)) {
                    props.load(in);
                }
                targetMessage = props.getProperty("targetMessage", targetMessage);
                responseMessage = props.getProperty("responseMessage", responseMessage);
                // Boolean.parseBoolean gives true only for "true" in any case, so any other stored
                // text disables responding.
                respondEnabled = Boolean.parseBoolean(props.getProperty("respondEnabled", Boolean.toString(respondEnabled)));
                delayMessage = props.getProperty("delayMessage", delayMessage);
                delayInterval = props.getProperty("delayInterval", delayInterval);
                for (int i = 0; i < randomReplies.length; i++) {
                    randomReplies[i] = props.getProperty("randomReply_" + i, "");
                }
                currentTheme = props.getProperty("theme", currentTheme);
                // The three colors share one try, so a malformed value leaves that color and every
                // later one unchanged; for example a bad themeTextColor keeps the accent already
                // read but the old text and panel colors.
                try {
                    // Colors are stored as unsigned hex, so alpha values above 0x7F must parse unsigned
                    themeAccentColor = Integer.parseUnsignedInt(props.getProperty("themeAccentColor", Integer.toHexString(themeAccentColor)), 16);
                    themeTextColor = Integer.parseUnsignedInt(props.getProperty("themeTextColor", Integer.toHexString(themeTextColor)), 16);
                    themePanelColor = Integer.parseUnsignedInt(props.getProperty("themePanelColor", Integer.toHexString(themePanelColor)), 16);
                } catch (NumberFormatException ignored) {
                }
                try {
                    // A negative stored delay becomes 0, and unparsable text also resets to 0
                    // rather than keeping the prior value.
                    responseDelayMs = Long.parseLong(props.getProperty("responseDelayMs", Long.toString(responseDelayMs)));
                    if (responseDelayMs < 0L) responseDelayMs = 0L;
                } catch (NumberFormatException ignored) {
                    responseDelayMs = 0L;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Clears both delay fields and saves when the interval does not parse or falls outside 10
     * seconds to 2 hours; for example "5s" or "3h" makes parseTimeString throw and both are wiped.
     * An empty interval with a non-empty message is left as is.
     */
    private static void validateAndCleanDelayConfig() {
        if (delayMessage.isEmpty() && delayInterval.isEmpty()) {
            return;
        }
        
        try {
            if (!delayInterval.isEmpty()) {
                long intervalMs = parseTimeString(delayInterval);
                if (intervalMs < 10000L) {
                    delayMessage = "";
                    delayInterval = "";
                    saveConfig();
                }
            }
        } catch (IllegalArgumentException e) {
            delayMessage = "";
            delayInterval = "";
            saveConfig();
        }
    }
    
    /**
     * Rewrites the whole settings file from current fields on every call, writing null random
     * reply slots as "".
     */
    public static void saveConfig() {
        try {
            java.nio.file.Path cfgPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod.properties");
            java.util.Properties props = new java.util.Properties();
            props.setProperty("targetMessage", targetMessage);
            props.setProperty("responseMessage", responseMessage);
            props.setProperty("respondEnabled", Boolean.toString(respondEnabled));
            props.setProperty("delayMessage", delayMessage);
            props.setProperty("delayInterval", delayInterval);
            props.setProperty("responseDelayMs", Long.toString(responseDelayMs));
            for (int i = 0; i < randomReplies.length; i++) {
                props.setProperty("randomReply_" + i, randomReplies[i] == null ? "" : randomReplies[i]);
            }
            props.setProperty("theme", currentTheme);
            props.setProperty("themeAccentColor", Integer.toHexString(themeAccentColor));
            props.setProperty("themeTextColor", Integer.toHexString(themeTextColor));
            props.setProperty("themePanelColor", Integer.toHexString(themePanelColor));
            // CREATE with TRUNCATE_EXISTING replaces the old contents instead of appending.
            try (OutputStream out = Files.newOutputStream(cfgPath, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                props.store(out, "ChatReplyMod configuration");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so presets are written even when the settings write failed.
        savePresets();  // Also save presets whenever config is saved
    }
    
    /**
     * Two passes: the first counts non-blank slots, the second walks to the pick-th non-blank one.
     * For slots {"", "hi", "", "yo"}, count is 2; Math.random() 0.7 gives pick 1, "hi" lowers it
     * to 0, and "yo" is returned. Blankness is checked on the trimmed text but the untrimmed slot
     * is returned.
     */
    private static String selectAutoResponse() {
        int count = 0;
        for (String s : randomReplies) {
            if (s != null && !s.trim().isEmpty()) count++;
        }
        if (count == 0) return responseMessage;
        int pick = (int) (Math.random() * count);
        for (String s : randomReplies) {
            if (s == null || s.trim().isEmpty()) continue;
            if (pick == 0) return s;
            pick--;
        }
        // Reached only if the second pass finds fewer non-blank slots than the first counted.
        return responseMessage;
    }
    
    /**
     * Replaces the map only when the file exists; otherwise the current presets stay.
     */
    public static void loadPresets() {
        try {
            java.nio.file.Path presetsPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod_presets.properties");
            if (Files.exists(presetsPath)) {
                java.util.Properties props = new java.util.Properties();
                try (InputStream in = Files.newInputStream(presetsPath)) {
                    props.load(in);
                }
                
                presets.clear();
                for (String key : props.stringPropertyNames()) {
                    if (key.startsWith("preset_")) {
                        // Strips the 7-character "preset_" prefix to get the name.
                        String presetName = key.substring(7);
                        String value = props.getProperty(key, "");
                        // The -1 limit keeps trailing empty parts, so "hi|" yields {"hi", ""} and
                        // is kept, while a value with a second "|" yields three parts and is
                        // skipped.
                        String[] parts = value.split("\\|", -1);
                        if (parts.length == 2) {  // Each preset should have trigger and response separated by |
                            presets.put(presetName, parts);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Saves all presets to file
    public static void savePresets() {
        try {
            java.nio.file.Path presetsPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod_presets.properties");
            java.util.Properties props = new java.util.Properties();
            
            for (Map.Entry<String, String[]> ent : presets.entrySet()) {
                String key = "preset_" + ent.getKey();
                String value = ent.getValue()[0] + "|" + ent.getValue()[1];  // Join trigger and response with |
                props.setProperty(key, value);
            }
            
            try (OutputStream out = Files.newOutputStream(presetsPath, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                props.store(out, "ChatReplyMod presets");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Save or update a preset with new trigger and response values
    public static void savePreset(String presetName, String target, String response) {
        // Overwrites any existing preset with the same name, then rewrites the file.
        presets.put(presetName, new String[]{target, response});
        savePresets();
    }
    
    public static String[] loadPreset(String presetName) {
        // Returns null for an unknown name, and otherwise the array stored in the map itself.
        return presets.get(presetName);
    }
    
    public static void deletePreset(String presetName) {
        presets.remove(presetName);
        savePresets();
    }
    
    /**
     * Steps: strip color codes, reject an empty trigger, lowercase both, drop expired echo
     * entries, skip messages that contain something recently sent, then reply if the trigger
     * appears anywhere in the message.
     */
    private static void handleChatMessage(String rawMessage) {
        if (rawMessage == null || rawMessage.trim().isEmpty()) {
            return;
        }
        
        // Remove color codes and normalize to lowercase
        String cleanedMessage = removeColorCodes(rawMessage);
        String cleanedTarget = removeColorCodes(targetMessage);
        
        // An empty target is rejected here because contains("") is true for every message, which
        // would answer all chat. An empty response is not: the random replies may answer, and
        // scheduleResponse sends nothing blank.
        if (cleanedTarget == null || cleanedTarget.isEmpty()) {
            return;
        }
        
        String cleanedMessageLower = cleanedMessage.toLowerCase();
        String cleanedTargetLower = cleanedTarget.toLowerCase();
        
        long now = System.currentTimeMillis();
        // Prunes entries older than the window so the map holds only recent sends.
        recentBotSends.entrySet().removeIf(e -> now - e.getValue() > BOT_ECHO_WINDOW_MS);
        
        // Check if this message was recently sent by us (within echo window)
        for (Map.Entry<String, Long> ent : recentBotSends.entrySet()) {
            String recentSent = ent.getKey();
            Long ts = ent.getValue();
            
            if (ts == null) continue;
            // Substring match, so a server echo such as "<Player> welcome" is skipped after
            // sending "welcome", which keeps a reply that contains the trigger from answering
            // itself.
            if (now - ts < BOT_ECHO_WINDOW_MS && cleanedMessageLower.contains(recentSent)) {
                return;
            }
        }
        
        // If target message is found, send response after configured delay
        if (cleanedMessageLower.contains(cleanedTargetLower)) {
            String reply = selectAutoResponse();
            scheduleResponse(reply, responseDelayMs);
        }
    }
    
    // Public method to send a message after the configured response delay
    public static void scheduleResponse(String message) {
        scheduleResponse(message, responseDelayMs);
    }
    
    /**
     * Blank messages are dropped here, which is what makes an empty responseMessage harmless.
     */
    private static void scheduleResponse(String message, long delayMs) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        
        // A zero or negative delay sends at once. A positive delay waits on the single scheduler
        // thread; either way sendChatMessage hands the send to the game thread.
        if (delayMs <= 0L) {
            sendChatMessage(message);
            return;
        }
        
        // Exceptions from the delayed send are discarded.
        scheduler.schedule(() -> {
            try {
                sendChatMessage(message);
            } catch (Exception ignored) {
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Removes "§" plus one lowercase code among 0-9, a-f, k-o or r; for example "§aHello§r"
     * becomes "Hello", but "§A" is left in place.
     */
    private static String removeColorCodes(String text) {
        return text.replaceAll("§[0-9a-fk-or]", "");
    }
    
    /**
     * May be called from the scheduler thread, so it records the echo entry there and posts only
     * the actual send to the game thread.
     */
    private static void sendChatMessage(String message) {
        class_310 client = class_310.method_1551();
        
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        
        // Track that we're sending this message (for echo prevention)
        try {
            // Uses the same stripping and lowercasing as handleChatMessage so the later contains
            // check compares like with like.
            String cleaned = removeColorCodes(message).toLowerCase();
            recentBotSends.put(cleaned, System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        
        // The text is recorded for echo checks even when method_1562() is null and nothing is
        // sent. The send runs on the game thread, which owns the connection.
        client.execute(() -> {
            if (client.method_1562() != null) {
                client.method_1562().method_45729(message);
            }
        });
    }
    
    // Toggle bot on/off and save the change
    private static void toggleResponding() {
        // Flips the flag, shows the new state above the hotbar, then persists it.
        respondEnabled = !respondEnabled;
        String status = respondEnabled ? "§aNow responding..." : "§cResponding Paused";
        displayActionBar(status);
        saveConfig();
    }
    
    /**
     * Key names come from the getters, so rebound keys show their current binding.
     */
    private static void displayInfo() {
        displayMessage("§6§lChatreply §7Client Mod §7- v1.9§r");
        displayMessage("§6Commands: §7/chatreply on/off | setmessage | setresponse | senddelay | stopsenddelay | info");
        displayMessage("§6Keybinds: §7" + getToggleKeybindName() + " | " + getConfigKeybindName() + " | " + getMessageWheelKeybindName());
        displayMessage("§6Author: §7SampleDev");
    }
    
    // Show message in chat
    private static void displayMessage(String message) {
        // Nothing is shown while field_1724 is null.
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_30163(message), false);
        }
    }
    
    // Show message in action bar (above hotbar)
    private static void displayActionBar(String message) {
        // Same as displayMessage except the true flag, which the inline comment ties to the action
        // bar.
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            // Use chat with overlay flag to display in action bar (above hotbar)
            client.field_1724.method_7353(class_2561.method_30163(message), true);
        }
    }
    
    // Public getter methods for other classes
    public static String getTargetMessage() {
        return targetMessage;
    }
    
    public static String getResponseMessage() {
        return responseMessage;
    }
    
    public static boolean isRespondEnabled() {
        return respondEnabled;
    }
    
    // Public setter methods with automatic config save
    public static void setTargetMessage(String message) {
        // Each setter rewrites the settings and presets files, so calling them in a loop means one
        // full write per call.
        targetMessage = message;
        saveConfig();
    }
    
    public static void setResponseMessage(String message) {
        responseMessage = message;
        saveConfig();
    }
    
    public static void setRespondEnabled(boolean enabled) {
        respondEnabled = enabled;
        saveConfig();
    }
    
    /**
     * Accepts a whole number with an optional h, m or s suffix, in any case, and defaults to
     * seconds. For example "5M" gives 5 * 60000 = 300000 ms and "90" gives 90000 ms. Results
     * outside 10 seconds to 2 hours, decimals such as "1.5m" and negatives such as "-10s" all
     * throw IllegalArgumentException.
     */
    private static long parseTimeString(String timeStr) throws IllegalArgumentException {
        if (timeStr == null || timeStr.isEmpty()) {
            throw new IllegalArgumentException("Time cannot be empty");
        }
        
        String input = timeStr.toLowerCase();
        long multiplier = 1000;     // Default: seconds
        String numPart = input;
        
        // Check suffix for time unit (h=hours, m=minutes, s=seconds)
        if (input.endsWith("h")) {
            // 60 * 60 * 1000 = 3600000 fits in an int before widening to long.
            multiplier = 60 * 60 * 1000;  // Hours to milliseconds
            numPart = input.substring(0, input.length() - 1);
        } else if (input.endsWith("m")) {
            multiplier = 60 * 1000;  // Minutes to milliseconds
            numPart = input.substring(0, input.length() - 1);
        } else if (input.endsWith("s")) {
            multiplier = 1000;  // Seconds to milliseconds
            numPart = input.substring(0, input.length() - 1);
        }
        
        try {
            // A bare suffix such as "s" leaves an empty number part; this exception is not a
            // NumberFormatException, so it passes straight out of the catch below, as does the
            // range error.
            if (numPart == null || numPart.isEmpty()) {
                throw new IllegalArgumentException("Invalid time format: " + timeStr + ". Use format like: 30s, 5m, 1h");
            }
            
            long value = Long.parseLong(numPart);
            long result = value * multiplier;
            
            // Enforce 10 second minimum delay and 2 hour maximum
            long minMs = 10000L;      // 10 seconds
            long maxMs = 7200000L;    // 2 hours
            if (result < minMs || result > maxMs) {
                throw new IllegalArgumentException("Time must be between 10 seconds and 2 hours. Got: " + timeStr);
            }
            return result;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid time format: " + timeStr + ". Use format like: 30s, 5m, 1h");
        }
    }
    
    // Schedule a message to be sent at regular intervals
    private static void scheduleMessage(String message, String timeStr) {
        if (message == null || message.isEmpty()) {
            displayMessage("§cError: Message cannot be empty");
            return;
        }
        
        if (timeStr == null || timeStr.isEmpty()) {
            displayMessage("§cError: Time cannot be empty. Use format like: 30s, 5m, 1h");
            return;
        }
        
        try {
            long intervalMs = parseTimeString(timeStr);
            if (intervalMs < 10000L) {
                displayMessage("§c[REJECTED] Minimum delay is 10 seconds (10s). You provided: " + timeStr);
                return;
            }
            
            stopScheduledMessage();  // Stop any existing scheduled message
            
            // Schedule repeating task: sends message every intervalMs milliseconds
            scheduledTask = scheduler.scheduleAtFixedRate(() -> {
                class_310 client = class_310.method_1551();
                if (client.method_1562() != null) {
                    sendChatMessage(message);
                }
            }, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
            
            // Echoes the time text as typed, not the parsed milliseconds.
            displayMessage("§aScheduled message to send every " + timeStr + ": " + message);
        } catch (IllegalArgumentException e) {
            // Shows the format or range message built by parseTimeString.
            displayMessage("§c[ERROR] " + e.getMessage());
        }
    }
    
    private static void stopScheduledMessage() {
        if (scheduledTask != null) {
            // Passing false lets a send already in progress finish before the task stops.
            scheduledTask.cancel(false);  // Cancel the scheduled task (don't interrupt if already running)
            scheduledTask = null;
        }
    }
    
    // Call this when player joins world to apply any saved delay messages
    public static void applyDelayMessage() {
        // If either message or interval is empty, just stop any scheduled messages and return
        if (delayMessage.isEmpty() || delayInterval.isEmpty()) {
            // This also stops a repeat started by senddelay, since that command does not store its
            // message in these fields.
            stopScheduledMessage();
            return;
        }
        
        // Validate that the delay interval is at least 10 seconds
        try {
            // Re-parses the saved interval on every player load; a value that no longer parses is
            // cleared and saved so it is not retried.
            long intervalMs = parseTimeString(delayInterval);
            if (intervalMs >= 10000L) {
                // Only schedule the message if it meets the minimum delay requirement
                scheduleMessage(delayMessage, delayInterval);
            } else {
                // If less than 10 seconds, don't activate the delay and clear the saved values
                delayMessage = "";
                delayInterval = "";
                saveConfig();
            }
        } catch (IllegalArgumentException e) {
            // If the time format is invalid, don't activate delay and clear saved values
            delayMessage = "";
            delayInterval = "";
            saveConfig();
        }
    }
    
    // Get the name of the key bound to toggle responding
    public static String getToggleKeybindName() {
        return toggleKeybind != null ? toggleKeybind.method_16007().getString() : "H";
    }
    
    // Get the name of the key bound to open config
    public static String getConfigKeybindName() {
        return configKeybind != null ? configKeybind.method_16007().getString() : "I";
    }
    
    // Get the name of the key bound to open message wheel
    public static String getMessageWheelKeybindName() {
        return messageWheelKeybind != null ? messageWheelKeybind.method_16007().getString() : "C";
    }
    
    // Load saved message recall messages from config file
    public static void loadRecallMessages() {
        // Reads message_0, message_1 and so on until the first missing index, so keys 0, 1 and 3
        // load only the first two; empty values are skipped without ending the scan.
        try {
            java.nio.file.Path messagesPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod_messages.properties");
            if (Files.exists(messagesPath)) {
                java.util.Properties props = new java.util.Properties();
                try (InputStream in = Files.newInputStream(messagesPath)) {
                    props.load(in);
                }
                
                // Cleared only when the file exists, so a missing file leaves the current list.
                recallMessages.clear();
                for (int index = 0; props.containsKey("message_" + index); index++) {
                    String msg = props.getProperty("message_" + index, "");
                    if (!msg.isEmpty()) {
                        recallMessages.add(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Save message recall messages to config file
    public static void saveRecallMessages() {
        try {
            java.nio.file.Path messagesPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("chatreplymod_messages.properties");
            java.util.Properties props = new java.util.Properties();
            
            // Writes contiguous indices from 0, matching the scan in loadRecallMessages.
            for (int i = 0; i < recallMessages.size(); i++) {
                props.setProperty("message_" + i, recallMessages.get(i));
            }
            
            try (OutputStream out = Files.newOutputStream(messagesPath, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                props.store(out, "ChatReplyMod message recall messages");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Add a new message to the recall wheel
    public static void addRecallMessage(String message) {
        // Empty text is rejected, and adding stops once the list holds 8 entries.
        if (!message.isEmpty() && recallMessages.size() < 8) {
            recallMessages.add(message);
            saveRecallMessages();
        }
    }
    
    // Remove a message from the recall wheel by index
    public static void removeRecallMessage(int index) {
        // An out-of-range index is ignored without saving.
        if (index >= 0 && index < recallMessages.size()) {
            recallMessages.remove(index);
            saveRecallMessages();
        }
    }
    
    // Update a message in the recall wheel
    public static void updateRecallMessage(int index, String message) {
        if (index >= 0 && index < recallMessages.size()) {
            // No empty check here, unlike addRecallMessage; an empty entry is saved but skipped on
            // the next load.
            recallMessages.set(index, message);
            saveRecallMessages();
        }
    }
}
