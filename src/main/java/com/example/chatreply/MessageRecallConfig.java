/*
 * Edits the messages in ChatReplyMod.recallMessages through two layouts chosen by showAddForm. The
 * list layout gives each message an edit and a delete button; the form layout has one field for
 * adding or editing. editingIndex tells the form which entry it edits, or -1 for a new one. Both
 * fields persist across the rebuilds that each button starts through method_25423. Saving goes to
 * updateRecallMessage or addRecallMessage, and Escape returns from the form to the list.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MessageRecallConfig extends class_437 {
    private final class_437 parent;
    private class_342 messageInput;
    private boolean showAddForm = false;
    /**
     * -1 means the form adds a new message. An edit button sets this to its row's index, and
     * Cancel and Escape reset it.
     */
    private int editingIndex = -1;

    public MessageRecallConfig(class_437 parent) {
        super(class_2561.method_43470("Message Recall"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        int panelWidth = 380;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 25;
        int contentStartY = panelY + 25;

        if (!showAddForm) {
            // Show saved messages list
            int y = contentStartY;
            for (int i = 0; i < ChatReplyMod.recallMessages.size(); i++) {
                // Copied so each lambda captures a fixed index. After a delete, the rebuild
                // captures fresh indices, so the buttons stay in step with the list.
                final int idx = i;
                String msgText = ChatReplyMod.recallMessages.get(i);
                // Texts over 45 characters show their first 42 plus "...". A 50-character message
                // shows as 42 + 3 = 45 characters.
                String displayText = msgText.length() > 45 ? msgText.substring(0, 42) + "..." : msgText;

                class_4185 btn = class_4185.method_46430(class_2561.method_43470("✎ " + displayText), b -> {
                    editingIndex = idx;
                    showAddForm = true;
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }).method_46434(panelX + 15, y, panelWidth - 65, 22).method_46431();
                this.method_37063(btn);

                class_4185 deleteBtn = class_4185.method_46430(class_2561.method_43470("✕"), b -> {
                    ChatReplyMod.removeRecallMessage(idx);
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }).method_46434(panelX + panelWidth - 35, y, 20, 22).method_46431();
                this.method_37063(deleteBtn);

                y += 25;
            }

            // The Add button appears only while the list has fewer than 8 messages. Otherwise Back
            // moves up by the 35 pixels that Add would take.
            if (ChatReplyMod.recallMessages.size() < 8) {
                this.method_37063(class_4185.method_46430(class_2561.method_43470("➕ Add Message"), btn -> {
                    editingIndex = -1;
                    showAddForm = true;
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }).method_46434(panelX + 15, y + 10, panelWidth - 30, 22).method_46431());
                y += 35;
            }

            this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn ->
                this.field_22787.method_1507(this.parent)
            ).method_46434(panelX + 15, y + 10, panelWidth - 30, 22).method_46431());
        } else {
            // Show add/edit form
            int formY = contentStartY;

            // A 60-pixel-tall field holding up to 256 characters; the buttons go 70 below it.
            messageInput = new class_342(this.field_22793, panelX + 15, formY, panelWidth - 30, 60, class_2561.method_43470(""));
            messageInput.method_47404(class_2561.method_43470("Enter message (max 256 chars)..."));
            messageInput.method_1880(256);

            // Prefills only when editingIndex names an existing entry, so -1 leaves the field
            // empty for a new message.
            if (editingIndex >= 0 && editingIndex < ChatReplyMod.recallMessages.size()) {
                messageInput.method_1852(ChatReplyMod.recallMessages.get(editingIndex));
            }

            this.method_37063(messageInput);
            formY += 70;

            this.method_37063(class_4185.method_46430(class_2561.method_43470("✓ Save"), btn -> {
                String text = messageInput.method_1882().trim();
                if (!text.isEmpty()) {
                    if (editingIndex >= 0) {
                        ChatReplyMod.updateRecallMessage(editingIndex, text);
                    } else {
                        ChatReplyMod.addRecallMessage(text);
                    }
                    showAddForm = false;
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }
            }).method_46434(panelX + 15, formY, (panelWidth - 35) / 2, 22).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> {
                editingIndex = -1;
                showAddForm = false;
                this.method_25423(this.field_22787, this.field_22789, this.field_22790);
            }).method_46434(panelX + 15 + (panelWidth - 35) / 2 + 5, formY, (panelWidth - 35) / 2, 22).method_46431());

            this.method_25395(messageInput);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game's background goes under the panel; the widgets' pass below then skips it
        super.method_25420(context, mouseX, mouseY, delta);

        int panelWidth = 380;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 25;
        int panelHeight = this.field_22790 - 45;

        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themePanelColor);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 3, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, panelY, panelX + 2, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX + panelWidth - 2, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, panelY + panelHeight - 2, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);

        // The widgets are drawn over the panel
        super.method_25394(context, mouseX, mouseY, delta);

        // There are three titles: edit when editingIndex is 0 or more, new when it is -1, and the
        // list title outside the form.
        String titleText = showAddForm ? (editingIndex >= 0 ? "✎ Edit Message" : "➕ New Message") : "✦ Message Recall";
        int titleWidth = this.field_22793.method_1727(titleText);
        context.method_27535(this.field_22793, class_2561.method_43470(titleText), panelX + (panelWidth - titleWidth) / 2, panelY + 8, ChatReplyMod.themeAccentColor);

        if (!showAddForm) {
            // Shows the count against the 8 limit, for example "3/8 messages", 22 pixels above the
            // panel's bottom edge.
            String countText = ChatReplyMod.recallMessages.size() + "/8 messages";
            context.method_27535(this.field_22793, class_2561.method_43470(countText), panelX + 15, panelY + panelHeight - 22, ChatReplyMod.themeAccentColor);
        }
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    // Escape leaves the add/edit form first instead of closing the screen
    @Override
    public boolean method_25422() {
        // Leaving the form resets editingIndex and rebuilds the list. Returning false keeps the
        // screen open; true lets it close from the list.
        if (showAddForm) {
            editingIndex = -1;
            showAddForm = false;
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
            return false;
        }
        return true;
    }
}
