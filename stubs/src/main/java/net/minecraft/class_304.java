package net.minecraft;

/**
 * Stand-in for Minecraft's key binding. GLFW's key codes for A to Z are the letters' ASCII codes.
 */
public class class_304 {
    private final int key;
    private int presses = 0;

    public class_304(String name, int key, String category) {
        // The name and category are ignored here, while the game's key binding keeps both for its
        // options and controls screen.
        this.key = key;
    }

    // True once for each press since the last call
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) key));
    }

    // Called by the game stand-in when a key is pressed with no screen open
    public void press(int pressedKey) {
        if (pressedKey == key) {
            presses++;
        }
    }
}
