package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's screen: its widgets, focus and the default input handling.
 */
public abstract class class_437 {
    private final class_2561 title;
    private final List<Widget> widgets = new ArrayList<>();
    private Widget focused = null;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<Widget> widgets() {
        return widgets;
    }

    public Widget focused() {
        return focused;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.font;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
        focused = null;
    }

    public void method_25395(Widget widget) {
        focused = widget;
    }

    // Draws the background, then the widgets in the order they were added
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (Widget widget : widgets) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    // Darkens the whole window behind the screen
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    // Presses the button, or focuses the text field, under the point
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (Widget widget : widgets) {
            if (widget.contains(mouseX, mouseY)) {
                widget.click(this);
                return true;
            }
        }
        return false;
    }

    /**
     * The game passes drags, releases and scrolls on to its widgets, but here they do nothing.
     */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Unlike the game, keys other than Escape are not passed to the focused widget.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25422() {
        return true;
    }

    // Closes the screen
    public void method_25419() {
        field_22787.method_1507(null);
    }

    // Whether the game pauses while the screen is open
    public boolean method_25421() {
        return true;
    }
}
