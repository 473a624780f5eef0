package net.minecraft;

/**
 * Stand-in for Minecraft's local player: prints what the player is shown.
 */
public class class_746 extends class_1297 {
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + text.getString());
    }
}
