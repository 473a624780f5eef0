/*
 * Drives each feature of the mod end to end. Every test seeds the config files and types a script
 * of join, chat, key, command, click, type and wait lines into a fresh game. It then checks the
 * printed chat, sent messages and drawn widgets, and reads back the saved properties. The numbers
 * in click and type lines are widget indexes from the screen printout, so moving or inserting
 * widgets breaks these scripts.
 */
package com.example.chatreply;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * One test for each job in JOBS.md, in its order, through the game stand-in's typed lines.
 */
class JobsTest extends GameSession {
    @Test
    void startLoadsTheSettingsRegistersKeysAndDropsAnOutOfRangeDelayedMessage() throws Exception {
        // 3h is over the two-hour limit, so the saved delayed message is expected never to be sent
        // and both of its keys to be rewritten as empty.
        write(SETTINGS, "targetMessage=ping", "delayMessage=spam", "delayInterval=3h");
        write(MESSAGES, "message_0=hello");
        String out = play("join", "chat ping", "key C");
        assertTrue(out.contains("[sent] welcome"), out);
        assertTrue(out.contains("[screen] Message Recall"), out);
        assertFalse(out.contains("spam"), out);
        assertEquals("", read(SETTINGS).getProperty("delayMessage"));
        assertEquals("", read(SETTINGS).getProperty("delayInterval"));
    }

    @Test
    void autoReplyAnswersTheTargetAfterTheResponseDelay() throws Exception {
        write(SETTINGS, "responseDelayMs=1000");
        // The default target is expected to match inside a longer line whatever its case.
        String out = play("join", "chat [Server] You HAVE 10 seconds to answer", "/chatreply", "wait 1.5");
        // The /chatreply output prints at once while the 1000 ms delay runs, so a reply printed
        // after its Author line shows that the reply waited.
        assertTrue(out.indexOf("[sent] welcome") > out.indexOf("Author"), out);
    }

    @Test
    void chatreplyAndInfoPrintVersionCommandsKeysAndAuthor() throws Exception {
        String out = play("join", "/chatreply", "/chatreply info");
        // Both commands print the same block, hence two of each line; the trailing newline checks
        // that C ends the keybind line.
        assertEquals(2, count(out, "[chat] §6§lChatreply §7Client Mod §7- v1.9§r"), out);
        assertEquals(2, count(out, "[chat] §6Commands: §7/chatreply on/off | setmessage"), out);
        assertEquals(2, count(out, "[chat] §6Keybinds: §7H | I | C\n"), out);
        assertEquals(2, count(out, "[chat] §6Author: §7SampleDev"), out);
    }

    @Test
    void offAndOnTurnRespondingOffAndOnAndSave() throws Exception {
        String out = play("join", "/chatreply off", "chat You have 10 seconds");
        assertTrue(out.contains("[action bar] §cResponding Paused"), out);
        assertFalse(out.contains("[sent]"), out);
        assertEquals("false", read(SETTINGS).getProperty("respondEnabled"));
        // This game starts with respondEnabled=false saved by the first game, so the reply shows
        // that on takes effect at once.
        out = play("join", "/chatreply on", "chat You have 10 seconds");
        assertTrue(out.contains("[action bar] §aNow responding..."), out);
        assertTrue(out.contains("[sent] welcome"), out);
        assertEquals("true", read(SETTINGS).getProperty("respondEnabled"));
    }

    @Test
    void setmessageSetsTheTargetWithItsSpaces() throws Exception {
        // The greedy argument keeps the double space, and the target is expected to match inside
        // the longer line.
        String out = play("join", "/chatreply setmessage Ready  to go", "chat Ready  to go!");
        assertTrue(out.contains("[chat] §aTarget message updated to: Ready  to go\n"), out);
        assertTrue(out.contains("[sent] welcome"), out);
        assertEquals("Ready  to go", read(SETTINGS).getProperty("targetMessage"));
    }

    @Test
    void setresponseSetsTheResponse() throws Exception {
        String out = play("join", "/chatreply setresponse hi there", "chat You have 10 seconds");
        assertTrue(out.contains("[chat] §aResponse message updated to: hi there\n"), out);
        assertTrue(out.contains("[sent] hi there"), out);
        assertEquals("hi there", read(SETTINGS).getProperty("responseMessage"));
    }

    @Test
    void senddelayRepeatsTheNewestMessageWithoutSavingIt() throws Exception {
        // The second senddelay replaces the first, and the third has no message, so it gets the
        // usage line. After 10.5 s exactly one send is expected: nothing when the message is
        // scheduled, one send at 10 s, and nothing of the replaced message.
        String out = play("join", "/chatreply senddelay first 10s", "/chatreply senddelay go to spawn 10s",
            "/chatreply senddelay 10s", "wait 10.5");
        assertTrue(out.contains("[chat] §aScheduled message to send every 10s: go to spawn"), out);
        assertTrue(out.contains("[chat] §cUsage: /chatreply senddelay <message> <time>"), out);
        assertEquals(1, count(out, "[sent] go to spawn"), out);
        assertFalse(out.contains("[sent] first"), out);
        // A delayed message set by command is never written, so no settings file exists at all.
        assertFalse(Files.exists(gameDir.resolve("config").resolve(SETTINGS)));
    }

    @Test
    void stopsenddelayStopsTheRepeatAndClearsTheSavedMessage() throws Exception {
        write(SETTINGS, "delayMessage=saved", "delayInterval=1h");
        // Stopping must end the new 10s repeat and also clear the saved 1h message that join would
        // load.
        String out = play("join", "/chatreply senddelay go 10s", "/chatreply stopsenddelay", "wait 10.5");
        assertTrue(out.contains("[chat] §aStopped and cleared scheduled message."), out);
        assertFalse(out.contains("[sent]"), out);
        assertEquals("", read(SETTINGS).getProperty("delayMessage"));
        assertEquals("", read(SETTINGS).getProperty("delayInterval"));
    }

    @Test
    void keyHTogglesResponding() throws Exception {
        String out = play("join", "key H", "chat You have 10 seconds");
        assertTrue(out.contains("[action bar] §cResponding Paused"), out);
        assertFalse(out.contains("[sent]"), out);
        assertEquals("false", read(SETTINGS).getProperty("respondEnabled"));
    }

    @Test
    void keyIOpensTheConfigScreen() throws Exception {
        // The configuration screen opens without a join.
        String out = play("key I", "screen");
        assertTrue(out.contains("[screen] ChatReply Configuration"), out);
        assertTrue(out.contains("text \"≡ ChatReply Config\""), out);
    }

    @Test
    void keyCOpensTheWheelOnlyWithRecallMessages() throws Exception {
        // With no recall messages, key C opens no screen at all.
        assertFalse(play("key C").contains("[screen]"));
        write(MESSAGES, "message_0=hello");
        String out = play("key C", "screen");
        assertTrue(out.contains("[screen] Message Recall"), out);
        assertTrue(out.contains("\"hello\""), out);
    }

    @Test
    void joiningStartsTheSavedDelayedMessageAndEachLoadReplacesIt() throws Exception {
        write(SETTINGS, "delayMessage=hi", "delayInterval=10s");
        // Each join fires an entity load; two loads with one send after 10.5 s mean the second
        // load replaced the schedule rather than adding another.
        String out = play("join", "join", "wait 10.5");
        assertEquals(1, count(out, "[sent] hi"), out);
    }

    @Test
    void configScreenTogglesSavesClosesAndDrawsLabelsBesideFields() throws Exception {
        // Click 0 turns responding off, and fields 1 to 4 take the target, the response, the
        // delayed message and the interval. The drag along y 184 from x 160 to 315 is expected to
        // set 5000 ms, and click 5 saves.
        String out = play("join", "key I", "screen", "click 0", "type 1 ping", "type 2 pong",
            "mouse 160 184 315 184", "type 3 hello", "type 4 10s", "click 5");
        // Each label is expected 10 pixels above its field and 5 pixels in from its left edge: a
        // field at 155,105 gets its label at 160,95.
        assertTrue(out.contains("1 field 155,105 330x20") && out.contains("\"Watch for:\" at 160,95"), out);
        assertTrue(out.contains("2 field 155,140 330x20") && out.contains("\"Reply with:\" at 160,130"), out);
        assertTrue(out.contains("3 field 155,250 330x20") && out.contains("\"Message:\" at 160,240"), out);
        assertTrue(out.contains("4 field 155,285 330x20") && out.contains("\"Interval:\" at 160,275"), out);
        assertTrue(out.contains("[chat] §aScheduled message to send every 10s: hello"), out);
        Properties saved = read(SETTINGS);
        assertEquals("false", saved.getProperty("respondEnabled"));
        assertEquals("ping", saved.getProperty("targetMessage"));
        assertEquals("pong", saved.getProperty("responseMessage"));
        assertEquals("5000", saved.getProperty("responseDelayMs"));
        assertEquals("hello", saved.getProperty("delayMessage"));
        assertEquals("10s", saved.getProperty("delayInterval"));

        // Click 6 is expected to close without saving, so this game's toggle and target are
        // dropped.
        out = play("key I", "click 0", "type 1 unsaved", "click 6");
        assertTrue(out.contains("[screen] closed"), out);
        assertEquals("true", read(SETTINGS).getProperty("respondEnabled"));
        assertEquals("ping", read(SETTINGS).getProperty("targetMessage"));

        // In the smallest window the lowest buttons are scrolled into view, keeping the edits
        windowHeight = 240;
        // At height 240, scrolling by -24 brings the Themes button to y 175. Click 5 still saves
        // the typed target and the delay set by the click at x 222, which is expected to be 2000
        // ms.
        out = play("key I", "type 1 far", "mouse 222 184", "scroll -24", "screen", "click 5");
        assertTrue(out.contains("10 button 155,175 330x22 \"◆ Themes\""), out);
        assertEquals("far", read(SETTINGS).getProperty("targetMessage"));
        assertEquals("2000", read(SETTINGS).getProperty("responseDelayMs"));
    }

    @Test
    void presetsAreMadeChosenAndDeleted() throws Exception {
        String out = play("key I", "click 7", "click 0", "type 0 pvp", "type 1 fight", "click 3", "type 2 gg",
            "click 3", "screen", "click 0", "click 7", "click 2", "click 4", "click 1", "click 1", "click 7",
            "key ESCAPE");
        // The panel fill is expected on the line right after the one background and before the
        // first preset button.
        assertTrue(printedBefore(out, BACKGROUND + "\n  fill 140,25 to 500,460 colour cc1a1a2e", "0 button 155,75 160x22 \"→ pvp\""), out);
        // One screen line printed one frame, and the background is expected only once in it.
        assertEquals(1, count(out, BACKGROUND), out);
        assertEquals(4, count(out, "[screen] ChatReply Configuration"), out);
        // Leaving a preset screen is expected to go back to the configuration screen and never to
        // close it. Choosing pvp is expected to copy fight and gg into the saved settings, and the
        // final steps to remove the preset from its file.
        assertFalse(out.contains("[screen] closed"), out);
        assertEquals("fight", read(SETTINGS).getProperty("targetMessage"));
        assertEquals("gg", read(SETTINGS).getProperty("responseMessage"));
        assertFalse(read(PRESETS).containsKey("preset_pvp"));
    }

    @Test
    void recallMessagesAreAddedEditedAndDeleted() throws Exception {
        // "type 0  " is split only at its first space, so the field gets a single space, and
        // saving that is expected to add nothing. After the edits and deletes, only bye is
        // expected to remain, at index 0.
        String out = play("key I", "click 8", "click 0", "type 0  ", "click 1", "type 0 hello", "click 1",
            "click 0", "type 0 hi", "click 1", "click 2", "type 0 bye", "click 1", "click 1", "click 2",
            "key ESCAPE", "screen", "click 3");
        assertTrue(out.contains("\"1/8 messages\""), out);
        assertTrue(out.contains("0 button 145,50 315x22 \"✎ bye\""), out);
        assertEquals(2, count(out, "[screen] ChatReply Configuration"), out);
        Properties saved = read(MESSAGES);
        assertEquals("bye", saved.getProperty("message_0"));
        assertEquals(1, saved.size());
    }

    @Test
    void randomRepliesAreSavedAndUsedAndCancelDiscards() throws Exception {
        // The second visit types never into slot 0, but click 5 is expected to cancel, so slot 0
        // stays empty and the reply comes from yes or sure.
        String out = play("join", "key I", "click 9", "type 1 yes", "type 3 sure", "click 4", "click 9",
            "type 0 never", "click 5", "chat You have 10 seconds");
        assertTrue(out.contains("[sent] yes") || out.contains("[sent] sure"), out);
        Properties saved = read(SETTINGS);
        assertEquals("", saved.getProperty("randomReply_0"));
        assertEquals("yes", saved.getProperty("randomReply_1"));
        assertEquals("sure", saved.getProperty("randomReply_3"));
    }

    @Test
    void themesSetAndSaveTheColoursThatEveryScreenDraws() throws Exception {
        String out = play("key I", "click 10", "click 2", "screen", "click 5", "click 10", "key ESCAPE", "screen");
        // After Pink is chosen, the panel behind the theme list is expected to use Pink's panel
        // colour, and the configuration title its accent colour.
        assertTrue(printedBefore(out, BACKGROUND + "\n  fill 140,25 to 500,460 colour cc2a1a2a", "0 button 155,50 330x22 \"Default\""), out);
        // Two screen lines print two frames, with one background in each.
        assertEquals(2, count(out, BACKGROUND), out);
        assertFalse(out.contains("[screen] closed"), out);
        assertTrue(out.contains("text \"Current: Pink\" at 160,438 colour ffffaaaa"), out);
        assertTrue(out.contains("text \"≡ ChatReply Config\" at 266,33 colour ffff1493"), out);
        Properties saved = read(SETTINGS);
        assertEquals("Pink", saved.getProperty("theme"));
        assertEquals("ffff1493", saved.getProperty("themeAccentColor"));
        assertEquals("ffffaaaa", saved.getProperty("themeTextColor"));
        assertEquals("cc2a1a2a", saved.getProperty("themePanelColor"));
    }

    @Test
    void wheelSendsTheClickedMessageAfterTheDelayAndEscapeSendsNothing() throws Exception {
        write(SETTINGS, "responseDelayMs=1000");
        write(MESSAGES, "message_0=hello", "message_1=abcdefghijklmnopqrstuvw");
        String out = play("join", "key C", "screen", "click 0", "/chatreply", "wait 1.5", "key C", "key ESCAPE",
            "wait 1.5");
        // The 23-letter message is expected to be cut to 19 letters plus an ellipsis.
        assertTrue(out.contains("1 button 220,240 200x30 \"abcdefghijklmnopqrs...\""), out);
        assertTrue(printedBefore(out, BACKGROUND + "\n  fill 200,182 to 440,310 colour cc1a1a2e", "0 button 220,202 200x30 \"hello\""), out);
        assertEquals(1, count(out, BACKGROUND), out);
        // Hello is sent only after the 1000 ms delay, so it follows the /chatreply output. ESCAPE
        // on the reopened wheel is expected to close it without sending, which gives one send and
        // two closes.
        assertTrue(out.indexOf("[sent] hello") > out.indexOf("Author"), out);
        assertEquals(1, count(out, "[sent]"), out);
        assertEquals(2, count(out, "[screen] closed"), out);
    }

    @Test
    void everySettingSurvivesARestart() throws Exception {
        // The first game sets every kind of setting and ends with key H, which turns responding
        // off. The second game only opens screens, so each checked value must have been read back
        // from the files.
        play("/chatreply setmessage ping", "/chatreply setresponse pong", "key I", "mouse 222 184", "click 5",
            "click 10", "click 4", "click 5", "click 7", "click 0", "type 0 p", "type 1 w", "type 2 r", "click 3",
            "click 3", "click 8", "click 0", "type 0 hello", "click 1", "click 3", "click 9", "type 2 yes",
            "click 4", "key ESCAPE", "key H");
        String out = play("key I", "screen", "click 7", "screen", "click 3", "click 8", "screen", "click 3",
            "click 9", "screen");
        assertTrue(out.contains("\"ping\" placeholder") && out.contains("\"pong\" placeholder"), out);
        // The click at x 222 is expected to show as 2s, as in the small-window run.
        assertTrue(out.contains("\"⊘ DISABLED\"") && out.contains("\"2s\""), out);
        assertTrue(out.contains("\"≡ ChatReply Config\" at 266,33 colour ff9933ff"), out);
        assertTrue(out.contains("\"Watch for:\" at 160,95 colour ffcc99ff"), out);
        assertTrue(out.contains("\"→ p\""), out);
        assertTrue(out.contains("\"✎ hello\""), out);
        assertTrue(out.contains("2 field 155,110 330x20 \"yes\""), out);
        assertEquals("cc1a1a2a", read(SETTINGS).getProperty("themePanelColor"));
    }
}
