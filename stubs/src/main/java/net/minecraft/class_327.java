package net.minecraft;

/**
 * Stand-in for Minecraft's font: every character is 6 pixels wide.
 */
public class class_327 {
    public int method_1727(String text) {
        // The game's font widths vary by character.
        return text.length() * 6;
    }
}
