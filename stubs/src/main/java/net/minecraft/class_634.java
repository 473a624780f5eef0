package net.minecraft;

/**
 * Stand-in for Minecraft's connection to the server: prints each chat message sent.
 */
public class class_634 {
    public void method_45729(String message) {
        System.out.println("[sent] " + message);
    }
}
