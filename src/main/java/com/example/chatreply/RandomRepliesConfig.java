/*
 * Edits the four reply variants in ChatReplyMod.randomReplies, one text field each, prefilled from
 * the array when the layout is built. Save copies every field back, saves the config and returns
 * to the parent. Cancel returns without writing anything. method_25394 draws the themed panel and
 * title around the fields.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class RandomRepliesConfig extends class_437 {
    private final class_437 parent;
    /**
     * The array's length of 4 sets both how many fields are built and how many entries save
     * writes.
     */
    private class_342[] variantFields = new class_342[4];

    public RandomRepliesConfig(class_437 parent) {
        super(class_2561.method_43470("Random Replies"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        int panelWidth = 360;
        int panelX = (this.field_22789 - panelWidth) / 2;
        // The fields sit at y 50, 80, 110 and 140, and the button row lands at 170.
        int y = 50;

        for (int i = 0; i < variantFields.length; i++) {
            variantFields[i] = new class_342(this.field_22793, panelX + 15, y, panelWidth - 30, 20, class_2561.method_43470(""));
            variantFields[i].method_47404(class_2561.method_43470("Variant " + (i + 1) + " (optional)..."));

            String existing = "";
            // Any failure reading entry i, such as an array shorter than 4 or not yet set, leaves
            // the field empty instead of stopping the layout.
            try {
                existing = ChatReplyMod.randomReplies[i];
            } catch (Exception ignored) {}
            // A null entry is also shown as empty.
            variantFields[i].method_1852(existing == null ? "" : existing);
            variantFields[i].method_1880(256);
            this.method_37063(variantFields[i]);
            y += 30;
        }

        int btnWidth = (panelWidth - 35) / 2;
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✓ Save"), btn -> save())
            .method_46434(panelX + 15, y, btnWidth, 22).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> this.method_25419())
            .method_46434(panelX + 15 + btnWidth + 5, y, btnWidth, 22).method_46431());

        this.method_25395(variantFields.length > 0 ? variantFields[0] : null);
    }

    private void save() {
        for (int i = 0; i < variantFields.length; i++) {
            // Text is stored as typed, without trimming; an emptied field writes an empty string,
            // not null.
            ChatReplyMod.randomReplies[i] = variantFields[i].method_1882();
        }
        ChatReplyMod.saveConfig();
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game's background goes under the panel; the widgets' pass below then skips it
        super.method_25420(context, mouseX, mouseY, delta);

        int panelWidth = 360;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 25;
        int panelHeight = this.field_22790 - 45;

        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themePanelColor);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 3, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, panelY, panelX + 2, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX + panelWidth - 2, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);

        // The widgets are drawn over the panel
        super.method_25394(context, mouseX, mouseY, delta);

        String title = "◈ Random Replies";
        int titleWidth = this.field_22793.method_1727(title);
        context.method_27535(this.field_22793, class_2561.method_43470(title), panelX + (panelWidth - titleWidth) / 2, panelY + 8, ChatReplyMod.themeAccentColor);
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Cancel also comes here, so edits in the fields are dropped.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
