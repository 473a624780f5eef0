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

    public boolean contains(double pointX, double pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    abstract void click(class_437 screen);

    // Kind, bounds and label, for the game stand-in's screen line
    public abstract String describe();

    protected String bounds() {
        return x + "," + y + " " + width + "x" + height;
    }
}
