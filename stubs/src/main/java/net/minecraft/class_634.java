package net.minecraft;

/**
 * Stand-in for Minecraft's connection to the server: prints each chat message sent. Like the
 * game's, it belongs to the game thread, whose signed chat breaks when another thread sends; a
 * message from another thread is not sent here, and the stand-in says so.
 */
public class class_634 {
    public void method_45729(String message) {
        // The game's handler has no such check and sends from any thread.
        if (!class_310.method_1551().onGameThread()) {
            System.out.println("[game] chat sent off the game thread, dropped: " + message);
            return;
        }
        System.out.println("[sent] " + message);
    }
}
