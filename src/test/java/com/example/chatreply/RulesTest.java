/*
 * Checks the rules the features rest on: interval parsing and range, target matching and echo
 * skipping, when no reply is sent, which random slots count, which presets and recall messages
 * load, and how bad colours and numbers fall back. Each test seeds files, plays one script, and
 * inspects the output and the saved files.
 */
package com.example.chatreply;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on, through the game stand-in's typed lines.
 */
class RulesTest extends GameSession {
    @Test
    void senddelayTimesTakeHMSOrBareSecondsFrom10SecondsTo2Hours() throws Exception {
        // Units are expected to be case-insensitive, with a bare number taken as seconds. 121m is
        // 7260 s and 3h is 10800 s, both above the 7200 s limit, while 9s is below 10 s.
        String out = play("join", "/chatreply senddelay a 10", "/chatreply senddelay b 2H", "/chatreply senddelay c 120m",
            "/chatreply senddelay d 9s", "/chatreply senddelay e 121m", "/chatreply senddelay f 3h",
            "/chatreply senddelay g 1x", "/chatreply senddelay h m");
        assertTrue(out.contains("§aScheduled message to send every 10: a"), out);
        assertTrue(out.contains("§aScheduled message to send every 2H: b"), out);
        assertTrue(out.contains("§aScheduled message to send every 120m: c"), out);
        assertTrue(out.contains("§c[ERROR] Time must be between 10 seconds and 2 hours. Got: 9s"), out);
        assertTrue(out.contains("§c[ERROR] Time must be between 10 seconds and 2 hours. Got: 121m"), out);
        assertTrue(out.contains("§c[ERROR] Time must be between 10 seconds and 2 hours. Got: 3h"), out);
        assertTrue(out.contains("§c[ERROR] Invalid time format: 1x."), out);
        assertTrue(out.contains("§c[ERROR] Invalid time format: m."), out);
    }

    @Test
    void autoReplySkipsEchoesForTwoSecondsAndStripsOnlyLowercaseColourCodes() throws Exception {
        write(SETTINGS, "targetMessage=\\u00a7aping");
        String out = play("join", "chat §ePI§aNG now", "chat <me> welcome ping", "wait 2.2", "chat <me> welcome ping",
            "chat PI§ANG");
        // Two replies are expected. "§ePI§aNG now" matches once lowercase codes are stripped. The
        // echo within two seconds is skipped, but the same echo after 2.2 s is answered. "PI§ANG"
        // does not match, because uppercase codes are kept.
        assertEquals(2, count(out, "[sent] welcome"), out);
    }

    @Test
    void autoReplyIsNotSentBeforeJoiningOrWithAnEmptyTarget() throws Exception {
        write(SETTINGS, "responseDelayMs=1000");
        // No reply is expected before join, nor after the target is saved as empty, even once the
        // 1000 ms delay has passed.
        String out = play("chat You have 10 seconds", "join", "wait 1.5", "key I", "type 1 ", "click 5",
            "chat You have 10 seconds", "wait 1.5");
        assertFalse(out.contains("[sent]"), out);
    }

    @Test
    void randomRepliesPickOnlyAmongNonBlankSlots() throws Exception {
        // Slot 0 is empty and slot 2 decodes to two spaces, so both are blank; each of the 20
        // chats must send yes or sure, and both are expected to appear.
        write(SETTINGS, "targetMessage=ping", "randomReply_0=", "randomReply_1=yes", "randomReply_2=\\u0020\\u0020",
            "randomReply_3=sure");
        String[] lines = new String[21];
        lines[0] = "join";
        java.util.Arrays.fill(lines, 1, lines.length, "chat ping");
        String out = play(lines);
        assertEquals(20, count(out, "[sent] yes") + count(out, "[sent] sure"), out);
        assertTrue(out.contains("[sent] yes") && out.contains("[sent] sure"), out);
    }

    @Test
    void presetsWithMoreThanOneBarAreSkipped() throws Exception {
        // x|y and hi| (empty response) have one bar and are listed; x|y|z has two bars and is not.
        write(PRESETS, "preset_a=x|y", "preset_b=x|y|z", "preset_c=hi|");
        String out = play("key I", "click 7", "screen");
        assertTrue(out.contains("\"→ a\"") && out.contains("\"→ c\""), out);
        assertFalse(out.contains("\"→ b\""), out);
    }

    @Test
    void recallMessagesLoadUpToTheFirstMissingIndexAndHoldEightAtMost() throws Exception {
        write(MESSAGES, "message_0=m0", "message_1=m1", "message_2=m2", "message_3=m3", "message_4=m4",
            "message_5=m5", "message_6=m6", "message_8=m8");
        // Loading stops at the missing message_7, so m8 is ignored and 7/8 shows. Adding m7 fills
        // the last slot and hides Add Message, and the saved file then holds exactly message_0 to
        // message_7.
        String out = play("key I", "click 8", "screen", "click 14", "type 0 m7", "click 1", "screen");
        assertTrue(out.contains("\"7/8 messages\""), out);
        String last = out.substring(out.lastIndexOf("[screen]"));
        assertTrue(last.contains("\"8/8 messages\""), out);
        assertFalse(last.contains("Add Message"), out);
        Properties saved = read(MESSAGES);
        assertEquals(8, saved.size());
        assertEquals("m7", saved.getProperty("message_7"));
    }

    @Test
    void coloursKeepAlphaAboveHalfAndABadNumberLeavesTheDefault() throws Exception {
        // Accent alpha 0x80 (128) is over half and kept, while panel alpha 0x12 (18) falls back to
        // cc1a1a2e. "zz" is not hex, so the text colour keeps ff88ddff, and "soon" leaves the
        // delay at 0.
        write(SETTINGS, "themeAccentColor=80abcdef", "themeTextColor=zz", "themePanelColor=12345678",
            "responseDelayMs=soon");
        String out = play("key I", "screen", "click 0");
        assertTrue(out.contains("\"≡ ChatReply Config\" at 266,33 colour 80abcdef"), out);
        assertTrue(out.contains("\"Watch for:\" at 160,95 colour ff88ddff"), out);
        assertTrue(out.contains("\"0s\""), out);
        Properties saved = read(SETTINGS);
        assertEquals("80abcdef", saved.getProperty("themeAccentColor"));
        assertEquals("ff88ddff", saved.getProperty("themeTextColor"));
        assertEquals("cc1a1a2e", saved.getProperty("themePanelColor"));
        assertEquals("0", saved.getProperty("responseDelayMs"));
    }
}
