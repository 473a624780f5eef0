/*
 * Shows the strings in ChatReplyMod.recallMessages as a vertical column of buttons centered in the
 * window. Clicking one passes that string to ChatReplyMod.scheduleResponse and returns to the
 * parent. method_25426 and method_25394 each compute the same startY from the list size, so the
 * buttons and the panel drawn behind them line up. Escape and method_25419 go back to the parent
 * without sending anything.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class ChatReplyMessageWheel extends class_437 {
    private final class_437 parent;
    private int hoveredIndex = -1;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 30;
    private static final int SPACING = 8;

    public ChatReplyMessageWheel(class_437 parent) {
        super(class_2561.method_43470("Message Recall"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();
        int panelWidth = 240;
        int panelX = (field_22789 - panelWidth) / 2;
        // Centers the column: with 3 messages in a 240-high window, (240 - 3 * 38) / 2 = 63, which
        // puts the buttons at 63, 101 and 139.
        int startY = (field_22790 - (ChatReplyMod.recallMessages.size() * (BUTTON_HEIGHT + SPACING))) / 2;

        // create a button for each recallable message
        for (int i = 0; i < ChatReplyMod.recallMessages.size(); i++) {
            // Copied into a final local so each button's lambda keeps its own index.
            final int index = i;
            String msg = ChatReplyMod.recallMessages.get(i);
            // A string over 22 characters becomes its first 19 plus "...", so no label is longer
            // than 22; a 22-character message shows whole.
            String displayMsg = msg.length() > 22 ? msg.substring(0, 19) + "..." : msg;
            
            class_4185 button = class_4185.method_46430(class_2561.method_43470(displayMsg),
                btn -> sendMessage(index))
                .method_46434(panelX + 20, startY + i * (BUTTON_HEIGHT + SPACING), BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
            method_37063(button);
        }
    }

    // actually send the picked message
    private void sendMessage(int index) {
        // The index is checked against the list size at click time, so a click sends nothing if
        // the list no longer has that entry.
        if (index >= 0 && index < ChatReplyMod.recallMessages.size()) {
            String message = ChatReplyMod.recallMessages.get(index);
            ChatReplyMod.scheduleResponse(message);
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // darkened background
        context.method_25294(0, 0, field_22789, field_22790, 0xAA0A0A0A);
        // The game's background goes under the panel; the widgets' pass below then skips it
        super.method_25420(context, mouseX, mouseY, delta);

        int panelWidth = 240;
        int panelX = (field_22789 - panelWidth) / 2;
        // Recomputed on each frame from the current list size, which matches method_25426 as long
        // as the list has not changed since.
        int startY = (field_22790 - (ChatReplyMod.recallMessages.size() * (BUTTON_HEIGHT + SPACING))) / 2;

        // panel background
        int panelHeight = ChatReplyMod.recallMessages.size() * (BUTTON_HEIGHT + SPACING) + 40;
        // With n messages the panel runs from startY - 20 to startY + n * 38 + 32. An empty list
        // still draws a 52-pixel panel at mid-height.
        context.method_25294(panelX, startY - 20, panelX + panelWidth, startY + panelHeight - 8, ChatReplyMod.themePanelColor);
        context.method_25294(panelX, startY - 20, panelX + panelWidth, startY - 17, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, startY - 20, panelX + 2, startY + panelHeight - 8, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX + panelWidth - 2, startY - 20, panelX + panelWidth, startY + panelHeight - 8, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, startY + panelHeight - 8 - 2, panelX + panelWidth, startY + panelHeight - 8, ChatReplyMod.themeAccentColor);

        // The widgets are drawn over the panel
        super.method_25394(context, mouseX, mouseY, delta);

        // title
        String title = "⧣ Message Recall";
        int titleWidth = this.field_22793.method_1727(title);
        context.method_27535(this.field_22793, class_2561.method_43470(title), panelX + (panelWidth - titleWidth) / 2, startY - 15, ChatReplyMod.themeAccentColor);

        // subtitle hint
        context.method_27535(this.field_22793, class_2561.method_43470("Click or ESC to cancel"), panelX + 15, startY + panelHeight - 8 + 5, ChatReplyMod.themeAccentColor);
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape goes back to the parent just as method_25419 does, and sends nothing.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Returning true here means super.method_25404 never sees Escape.
            this.field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
