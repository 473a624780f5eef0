package net.minecraft;

/**
 * Stand-in for what Minecraft's buttons and text fields share: bounds, and what a click does.
 */
public abstract class Widget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    protected Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The game's hit test also requires the widget to be active and visible, and this stub has no
     * such state.
     */
    public boolean contains(double pointX, double pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    abstract void click(class_437 screen);

    // Draws the widget: here, records it
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.add(describe());
    }

    // Kind, bounds and label, for the game stand-in's screen line
    public abstract String describe();

    protected String bounds() {
        return x + "," + y + " " + width + "x" + height;
    }
}
