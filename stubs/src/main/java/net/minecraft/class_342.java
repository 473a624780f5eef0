package net.minecraft;

/**
 * Stand-in for Minecraft's text field. There is no length limit until method_1880 sets one.
 */
public class class_342 extends Widget {
    private String text = "";
    private String placeholder = "";
    /**
     * The game's text field starts with a limit of 32 characters rather than none.
     */
    private int maxLength = Integer.MAX_VALUE;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder.getString();
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    void click(class_437 screen) {
        screen.method_25395(this);
    }

    @Override
    public String describe() {
        return "field " + bounds() + " \"" + text + "\" placeholder \"" + placeholder + "\"";
    }
}
