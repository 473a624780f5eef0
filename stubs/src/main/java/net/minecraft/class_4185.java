package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's button.
 */
public class class_4185 extends Widget {
    private class_2561 label;
    /**
     * The game's builder takes its own press-action interface rather than Consumer, and the same
     * lambdas fit both.
     */
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 label, Consumer<class_4185> onPress, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.label = label;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new Builder(label, onPress);
    }

    public void method_25355(class_2561 label) {
        this.label = label;
    }

    @Override
    void click(class_437 screen) {
        onPress.accept(this);
    }

    @Override
    public String describe() {
        return "button " + bounds() + " \"" + label.getString() + "\"";
    }

    public static class Builder {
        private final class_2561 label;
        private final Consumer<class_4185> onPress;
        /**
         * Width and height stay 0 unless method_46434 is called, while the game's builder defaults
         * them to 150 and 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 label, Consumer<class_4185> onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, onPress, x, y, width, height);
        }
    }
}
