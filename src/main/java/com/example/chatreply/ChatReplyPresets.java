/*
 * Lets the user pick, delete or create named presets, each holding a text to watch for and a
 * reply. The showMakePresetForm flag picks one of two layouts: a row per saved preset, or a
 * three-field form. Each button that changes the flag or the preset store calls method_25423, so
 * the layout is built again from the current state. Choosing a preset copies its two strings into
 * ChatReplyMod, saves the config and returns to the parent screen.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ChatReplyPresets extends class_437 {
    private final class_437 parent;
    /**
     * These are set only while the form layout is built. In list mode they keep the last form's
     * fields or stay null, so focus goes to presetNameField only when the form is shown.
     */
    private class_342 presetNameField;
    private class_342 presetWatchField;
    private class_342 presetReplyField;
    /**
     * method_25426 never resets this flag, so it survives rebuilds. Only the Make Preset, Save and
     * Cancel buttons change it.
     */
    private boolean showMakePresetForm = false;

    public ChatReplyPresets(class_437 parent) {
        super(class_2561.method_43470("ChatReply Presets"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clears the previous pass's widgets before any are added, so a rebuild after a toggle or
        // deletion does not stack a second set.
        method_37067();

        // Centres the 360-wide panel: on an 854-wide screen, panelX = (854 - 360) / 2 = 247.
        // Content starts at y = 25 + 20 + 30 = 75, the formY that method_25394 uses for its
        // labels, so these constants must change together.
        int panelWidth = 360;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 25;
        int contentStartY = panelY + 20;
        int y = contentStartY + 30;

        if (!showMakePresetForm) {
            // Show saved presets list
            int presetsY = y;
            // Adds one row per stored preset, 30 pixels apart, in the key order of
            // ChatReplyMod.presets. Each lambda captures its own presetName.
            for (String presetName : ChatReplyMod.presets.keySet()) {
                // (360 - 40) / 2 = 160, so the delete button starts at panelX + 15 + 160 + 5 =
                // panelX + 180.
                int btnWidth = (panelWidth - 40) / 2;
                class_4185 presetBtn = class_4185.method_46430(class_2561.method_43470("→ " + presetName), btn -> {
                    // Index 0 is read as the watch text and index 1 as the reply. On null, the
                    // click does nothing and the screen stays open.
                    String[] data = ChatReplyMod.loadPreset(presetName);
                    if (data != null) {
                        ChatReplyMod.targetMessage = data[0];
                        ChatReplyMod.responseMessage = data[1];
                        ChatReplyMod.saveConfig();
                        this.field_22787.method_1507(this.parent);
                    }
                }).method_46434(panelX + 15, presetsY, btnWidth, 22).method_46431();
                this.method_37063(presetBtn);

                class_4185 deleteBtn = class_4185.method_46430(class_2561.method_43470("✕"), btn -> {
                    ChatReplyMod.deletePreset(presetName);
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }).method_46434(panelX + 15 + btnWidth + 5, presetsY, 35, 22).method_46431();
                this.method_37063(deleteBtn);

                presetsY += 30;
            }

            // Leaves a 20-pixel gap after the last row. With no presets, Make Preset sits at 75 +
            // 20 = 95 and Back at 125.
            presetsY += 20;
            this.method_37063(class_4185.method_46430(class_2561.method_43470("+ Make Preset"), btn -> {
                showMakePresetForm = true;
                this.method_25423(this.field_22787, this.field_22789, this.field_22790);
            }).method_46434(panelX + 15, presetsY, panelWidth - 30, 22).method_46431());

            presetsY += 30;
            this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn ->
                this.field_22787.method_1507(this.parent)
            ).method_46434(panelX + 15, presetsY, panelWidth - 30, 22).method_46431());
        } else {
            // Show create preset form
            int formY = y;

            // The fields sit at y 75, 115 and 155. The name takes up to 64 characters; the watch
            // and reply texts take up to 256 each.
            presetNameField = new class_342(this.field_22793, panelX + 15, formY, panelWidth - 30, 20, class_2561.method_43470(""));
            presetNameField.method_47404(class_2561.method_43470("Preset name..."));
            presetNameField.method_1880(64);
            this.method_37063(presetNameField);

            formY += 40;

            presetWatchField = new class_342(this.field_22793, panelX + 15, formY, panelWidth - 30, 20, class_2561.method_43470(""));
            presetWatchField.method_47404(class_2561.method_43470("Watch for..."));
            presetWatchField.method_1880(256);
            this.method_37063(presetWatchField);

            formY += 40;

            presetReplyField = new class_342(this.field_22793, panelX + 15, formY, panelWidth - 30, 20, class_2561.method_43470(""));
            presetReplyField.method_47404(class_2561.method_43470("Reply with..."));
            presetReplyField.method_1880(256);
            this.method_37063(presetReplyField);

            formY += 50;

            // (360 - 35) / 2 = 162 by integer division, so Cancel starts at panelX + 182. The
            // button row sits at 155 + 50 = 205.
            int btnWidth = (panelWidth - 35) / 2;
            this.method_37063(class_4185.method_46430(class_2561.method_43470("✓ Save Preset"), btn -> {
                String name = presetNameField.method_1882().trim();
                String watch = presetWatchField.method_1882().trim();
                String reply = presetReplyField.method_1882().trim();

                // All three trimmed values must be non-empty, and the trimmed values are what get
                // stored. Otherwise the click is ignored and the form keeps its text.
                if (!name.isEmpty() && !watch.isEmpty() && !reply.isEmpty()) {
                    ChatReplyMod.savePreset(name, watch, reply);
                    showMakePresetForm = false;
                    this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                }
            }).method_46434(panelX + 15, formY, btnWidth, 22).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> {
                showMakePresetForm = false;
                this.method_25423(this.field_22787, this.field_22789, this.field_22790);
            }).method_46434(panelX + 15 + btnWidth + 5, formY, btnWidth, 22).method_46431());
        }

        // Focuses the name field in form mode and clears focus in list mode, where an earlier
        // form's field may still be referenced.
        this.method_25395(showMakePresetForm ? presetNameField : null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game's background goes under the panel; the widgets' pass below then skips it
        super.method_25420(context, mouseX, mouseY, delta);

        int panelWidth = 360;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 25;
        // The panel ends 20 pixels above the screen bottom: with height 480, panelHeight is 435
        // and the bottom edge is at 460.
        int panelHeight = this.field_22790 - 45;

        // Draws the translucent body first, then accent borders over its edges: 3 pixels on top
        // and 2 on the other sides.
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themePanelColor);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 3, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, panelY, panelX + 2, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX + panelWidth - 2, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX, panelY + panelHeight - 2, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);

        // The widgets are drawn over the panel
        super.method_25394(context, mouseX, mouseY, delta);

        String titleText = showMakePresetForm ? "◊ Create Preset" : "✦ Saved Presets";
        int titleWidth = this.field_22793.method_1727(titleText);
        context.method_27535(this.field_22793, class_2561.method_43470(titleText), panelX + (panelWidth - titleWidth) / 2, panelY + 8, ChatReplyMod.themeAccentColor);

        if (showMakePresetForm) {
            int contentX = panelX + 20;
            // Matches the y of the first field in method_25426. Each label sits 10 pixels above
            // its field, at 65, 105 and 145.
            int formY = 75;

            context.method_27535(this.field_22793, class_2561.method_43470("Preset name:"), contentX, formY - 10, 0xFF88DDFF);
            context.method_27535(this.field_22793, class_2561.method_43470("Watch for:"), contentX, formY + 30, 0xFF88DDFF);
            context.method_27535(this.field_22793, class_2561.method_43470("Reply with:"), contentX, formY + 70, 0xFF88DDFF);
        }
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Returning to the parent drops any unsaved text in the form.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
