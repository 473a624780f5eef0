package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's draw context: a plain record of what was drawn, in order, no renderer.
 */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(color));
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        drawn.add("text \"" + text.getString() + "\" at " + x + "," + y + " colour " + Integer.toHexString(color));
    }
}
