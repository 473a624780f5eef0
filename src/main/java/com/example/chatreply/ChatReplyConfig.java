/*
 * Builds and draws a scrollable settings panel for the auto-reply and repeated-message options,
 * which live in static fields of ChatReplyMod. method_25426 creates the toggle, four text fields
 * and the navigation buttons at y positions shifted by scrollOffset. method_25394 draws the panel,
 * labels, headers and the delay slider at y positions it computes on its own, and these must stay
 * in step with the widgets. The slider is not a widget: method_25394 records its position in
 * sliderX and sliderY, and the three mouse handlers read them to set responseDelaySeconds. Edits
 * reach ChatReplyMod only through save(), except the toggle, which writes and saves at once.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ChatReplyConfig extends class_437 {
    private final class_437 parent;
    private class_342 targetMessageField;
    private class_342 responseMessageField;
    private class_342[] randomReplyFields = null;
    /**
     * Held in seconds, 0 to 10. The slider only sets whole numbers, but the value loaded from
     * ChatReplyMod.responseDelayMs can be fractional: 2500 ms gives 2.5.
     */
    private double responseDelaySeconds = 0.0;
    /**
     * Written on each frame by method_25394 and read by the mouse handlers, so the hit box follows
     * the last drawn position. Both stay 0 until the first frame is drawn.
     */
    private int sliderX = 0;
    private int sliderY = 0;
    private int sliderWidth = 0;
    /**
     * True from a click on the slider until the next mouse release, so a drag keeps moving the
     * value after the pointer leaves the hit box.
     */
    private boolean sliderDragging = false;
    private class_342 delayMessageField;
    private class_342 delayIntervalField;
    private class_4185 enabledButton;
    /**
     * Pixels the content is shifted up, kept in 0..MAX_SCROLL by method_25401. Both method_25426
     * and method_25394 subtract it from their base y of 45.
     */
    private int scrollOffset = 0;
    /**
     * One wheel notch with verticalAmount 1.0 moves the content 10 pixels.
     */
    private static final int SCROLL_SPEED = 10;
    /**
     * The lowest row (Themes) ends at y 437 unscrolled; scrolling 240 brings it above the footer
     * in the smallest window, 240 high.
     */
    private static final int MAX_SCROLL = 240;

    public ChatReplyConfig(class_437 parent) {
        super(class_2561.method_43470("ChatReply Configuration"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();
        
        int panelWidth = 360;
        // Centers the 360-pixel panel: in an 854-wide window, panelX is (854 - 360) / 2 = 247.
        int panelX = (field_22789 - panelWidth) / 2;
        // Each y below is mirrored in method_25394 (before scrolling: toggle 75, Watch for 105,
        // Reply with 140, Message 250, Interval 285). Moving a widget here means moving its label
        // there too.
        int contentStartY = 45 - scrollOffset;  // Apply scroll offset
        
        // Enabled toggle button sits below the section header
        int y = contentStartY + 30;
        
        // Enabled toggle button
        enabledButton = class_4185.method_46430(
            class_2561.method_43470(ChatReplyMod.respondEnabled ? "▶ ENABLED" : "⊘ DISABLED"),
            button -> {
                // The toggle writes ChatReplyMod and saves at once. The text fields and the slider
                // wait for save().
                ChatReplyMod.respondEnabled = !ChatReplyMod.respondEnabled;
                button.method_25355(class_2561.method_43470(ChatReplyMod.respondEnabled ? "▶ ENABLED" : "⊘ DISABLED"));
                ChatReplyMod.saveConfig();
            })
            .method_46434(panelX + 15, y, panelWidth - 30, 22)
            .method_46431();
        method_37063(enabledButton);
        y += 30;

        // Target message field
        targetMessageField = new class_342(field_22793, panelX + 15, y, panelWidth - 30, 20, class_2561.method_43470(""));
        targetMessageField.method_47404(class_2561.method_43470("Watch for..."));
        targetMessageField.method_1852(ChatReplyMod.targetMessage);
        targetMessageField.method_1880(256);
        method_37063(targetMessageField);
        y += 35;

        // Response message field
        responseMessageField = new class_342(field_22793, panelX + 15, y, panelWidth - 30, 20, class_2561.method_43470(""));
        responseMessageField.method_47404(class_2561.method_43470("Reply with..."));
        responseMessageField.method_1852(ChatReplyMod.responseMessage);
        responseMessageField.method_1880(256);
        method_37063(responseMessageField);
        // The 50-pixel gap after this field leaves room for the slider, which method_25394 draws
        // at replyWithY + 44 (184 before scrolling).
        y += 50;

        // Response delay: 0..10 seconds slider (drawn in render, dragged via mouse handlers)
        responseDelaySeconds = Math.max(0.0, Math.min(10.0, ChatReplyMod.responseDelayMs / 1000.0));
        {
            // Width the mouse handlers use to turn a mouse x into a 0..1 ratio; 360 - 50 gives
            // 310.
            sliderWidth = panelWidth - 50;

            // Adds the rest of the slider section's height, which puts the message field at 250
            // before scrolling.
            y += 60;

            // Delayed message to repeat
            delayMessageField = new class_342(field_22793, panelX + 15, y, panelWidth - 30, 20, class_2561.method_43470(""));
            delayMessageField.method_47404(class_2561.method_43470("Message to repeat..."));
            delayMessageField.method_1852(ChatReplyMod.delayMessage);
            delayMessageField.method_1880(256);
            method_37063(delayMessageField);
            y += 35;

            // Delay interval field
            delayIntervalField = new class_342(field_22793, panelX + 15, y, panelWidth - 30, 20, class_2561.method_43470(""));
            delayIntervalField.method_47404(class_2561.method_43470("Interval: 30s, 5m, 1h"));
            delayIntervalField.method_1852(ChatReplyMod.delayInterval);
            delayIntervalField.method_1880(256);
            method_37063(delayIntervalField);
            y += 40;
        }

        // Buttons
        int buttonWidth = (panelWidth - 35) / 2;
        // Save copies the fields into ChatReplyMod. Close calls method_25419, which goes back to
        // the parent without calling save(), so unsaved edits are dropped.
        method_37063(class_4185.method_46430(class_2561.method_43470("✓ Save"), button -> save())
            .method_46434(panelX + 15, y, buttonWidth, 22)
            .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("✕ Close"), button -> method_25419())
            .method_46434(panelX + 15 + (buttonWidth + 5), y, buttonWidth, 22)
            .method_46431());

        y += 30;
        // Presets button
        method_37063(class_4185.method_46430(class_2561.method_43470("★ Presets"), button -> {
            // Each of these buttons opens another menu and passes it this instance as its parent.
            field_22787.method_1507(new ChatReplyPresets(ChatReplyConfig.this));
        })
        .method_46434(panelX + 15, y, buttonWidth, 22)
        .method_46431());
        
        // Message Recall button
        method_37063(class_4185.method_46430(class_2561.method_43470("⧣ Message Recall"), button -> {
            field_22787.method_1507(new MessageRecallConfig(ChatReplyConfig.this));
        })
        .method_46434(panelX + 15 + buttonWidth + 5, y, buttonWidth, 22)
        .method_46431());
        
        y += 30;
        // Random Replies button
        method_37063(class_4185.method_46430(class_2561.method_43470("◈ Random Replies"), button -> {
            field_22787.method_1507(new RandomRepliesConfig(ChatReplyConfig.this));
        })
        .method_46434(panelX + 15, y, panelWidth - 30, 22)
        .method_46431());
        
        y += 30;
        // Theme Config button
        method_37063(class_4185.method_46430(class_2561.method_43470("◆ Themes"), button -> {
            field_22787.method_1507(new ThemesConfig(ChatReplyConfig.this));
        })
        .method_46434(panelX + 15, y, panelWidth - 30, 22)
        .method_46431());

        method_25395(targetMessageField);
    }

    /**
     * Copies the four fields and the slider into ChatReplyMod, converting seconds to milliseconds
     * (2.5 s gives round(2500.0) = 2500). It then calls saveConfig and after that
     * applyDelayMessage.
     */
    private void save() {
        ChatReplyMod.targetMessage = targetMessageField.method_1882();
        ChatReplyMod.responseMessage = responseMessageField.method_1882();
        // Save dynamic response delay
        ChatReplyMod.responseDelayMs = Math.max(0L, Math.round(responseDelaySeconds * 1000.0));
        
        // Save delayed message
        ChatReplyMod.delayMessage = delayMessageField.method_1882();
        ChatReplyMod.delayInterval = delayIntervalField.method_1882();
        
        ChatReplyMod.saveConfig();
        ChatReplyMod.applyDelayMessage();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game's background goes under the panel; the widgets' pass below then skips it
        super.method_25420(context, mouseX, mouseY, delta);

        // Calculate panel dimensions first
        int panelWidth = 360;
        int panelX = (field_22789 - panelWidth) / 2;
        int panelY = 25;
        // The panel runs from y 25 to 20 pixels above the window bottom; in a 240-high window it
        // is 195 high.
        int panelHeight = this.field_22790 - 45;
        
        // Draw main panel with theme-aware styling
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themePanelColor);

        // Draw top accent bar
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 3, ChatReplyMod.themeAccentColor);

        // Draw left and right accent bars
        context.method_25294(panelX, panelY, panelX + 2, panelY + panelHeight, ChatReplyMod.themeAccentColor);
        context.method_25294(panelX + panelWidth - 2, panelY, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);

        // Draw bottom accent bar
        context.method_25294(panelX, panelY + panelHeight - 2, panelX + panelWidth, panelY + panelHeight, ChatReplyMod.themeAccentColor);

        // The widgets are drawn over the panel
        super.method_25394(context, mouseX, mouseY, delta);

        // Scrollbar track
        int scrollbarX = panelX + panelWidth - 10;
        // The track runs from 20 below the panel top to 20 above its bottom, so it is 155 high for
        // a 195-high panel.
        int scrollbarY = panelY + 20;
        int scrollbarHeight = panelHeight - 40;
        context.method_25294(scrollbarX, scrollbarY, scrollbarX + 6, scrollbarY + scrollbarHeight, 0x44FFFFFF);
        
        // Draw scrollbar thumb based on scroll position
        if (MAX_SCROLL > 0) {
            float scrollPercent = (float) scrollOffset / MAX_SCROLL;
            // The thumb is a fixed share of the track, 100 / (100 + 240), and at least 10 high:
            // for a 155 track, (int)(155 * 0.294) = 45. At scrollOffset 120 the percent is 0.5, so
            // thumbY is scrollbarY + (155 - 45) * 0.5 = scrollbarY + 55.
            int thumbHeight = Math.max(10, (int)(scrollbarHeight * (100.0f / (100 + MAX_SCROLL))));
            int thumbY = scrollbarY + (int)((scrollbarHeight - thumbHeight) * scrollPercent);
            context.method_25294(scrollbarX, thumbY, scrollbarX + 6, thumbY + thumbHeight, ChatReplyMod.themeAccentColor);
        }

        // Title
        String titleText = "≡ ChatReply Config";
        int titleWidth = this.field_22793.method_1727(titleText);
        context.method_27535(this.field_22793, class_2561.method_43470(titleText), panelX + (panelWidth - titleWidth) / 2, panelY + 8, ChatReplyMod.themeAccentColor);

        // --- Content area with proper spacing ---
        int contentStartY = 45 - scrollOffset;  // Apply scroll offset
        int contentX = panelX + 20;

        // Auto-respond section header
        int sectionY = contentStartY + 10;
        context.method_27535(this.field_22793, class_2561.method_43470("▬ AUTO-RESPOND"), contentX, sectionY, ChatReplyMod.themeAccentColor);
        sectionY += 18;
        context.method_25294(contentX, sectionY - 2, contentX + panelWidth - 40, sectionY - 1, ChatReplyMod.themeAccentColor);

        // Status section - with scrolling offset
        int statusBtnY = contentStartY + 30;
        int watchForY = statusBtnY + 30;
        int replyWithY = watchForY + 35;
        int messageY = replyWithY + 50 + 60;  // +50 after the reply field, +60 for the slider section
        int intervalY = messageY + 35;

        // Section labels
        context.method_27535(this.field_22793, class_2561.method_43470("Watch for:"), contentX, watchForY - 10, ChatReplyMod.themeTextColor);
        context.method_27535(this.field_22793, class_2561.method_43470("Reply with:"), contentX, replyWithY - 10, ChatReplyMod.themeTextColor);
        context.method_27535(this.field_22793, class_2561.method_43470("Message:"), contentX, messageY - 10, ChatReplyMod.themeTextColor);
        context.method_27535(this.field_22793, class_2561.method_43470("Interval:"), contentX, intervalY - 10, ChatReplyMod.themeTextColor);

        // Draw section header for delayed messages
        int delayedSectionY = messageY - 30;
        context.method_27535(this.field_22793, class_2561.method_43470("▬ DELAYED MESSAGES"), contentX, delayedSectionY, ChatReplyMod.themeAccentColor);
        delayedSectionY += 18;
        context.method_25294(contentX, delayedSectionY - 2, contentX + panelWidth - 40, delayedSectionY - 1, ChatReplyMod.themeAccentColor);

        // Render unified 0..10 seconds slider
        int sx = panelX + 20;
        int sw = sliderWidth - 10;
        int sy = replyWithY + 44;  // Position below the "Reply with" field
        int sh = 6;
        // Saved for the mouse handlers, so the slider's hit box follows scrolling without a widget
        // rebuild.
        sliderX = sx;
        sliderY = sy;
        
        // Slider track
        context.method_25294(sx, sy, sx + sw, sy + sh, 0xCC11121A);
        
        // Filled portion with theme color
        double ratio = Math.max(0.0, Math.min(1.0, responseDelaySeconds / 10.0));
        // With responseDelaySeconds 5 and sw 300, the fill ends 150 pixels right of sx. The ratio
        // is clamped, so a value outside 0..10 still draws on the track.
        int filled = sx + (int) (ratio * sw);
        context.method_25294(sx, sy, filled, sy + sh, ChatReplyMod.themeAccentColor);
        
        // Slider knob (larger and more visible)
        int knobSize = 14;
        // Centers the 14-pixel knob on the fill end horizontally and on sy vertically.
        int knobX = filled - knobSize / 2;
        int knobY = sy - knobSize / 2;
        context.method_25294(knobX - 2, knobY - 2, knobX + knobSize + 2, knobY + knobSize + 2, 0xFF001218);  // Border
        context.method_25294(knobX, knobY, knobX + knobSize, knobY + knobSize, ChatReplyMod.themeAccentColor);  // Knob
        context.method_25294(knobX + 3, knobY + 3, knobX + knobSize - 3, knobY + knobSize / 2, 0x66FFFFFF);  // Highlight
        
        // Value label - close to slider
        String val = String.format("%ds", Math.round(responseDelaySeconds));
        // Math.round shows whole seconds, so a loaded 2.5 shows as 3s while 2.5 is kept until the
        // slider moves.
        context.method_27535(this.field_22793, class_2561.method_43470(val), sx + sw + 10, sy - 6, ChatReplyMod.themeAccentColor);

        // Draw keybind hints at the bottom
        String toggleKey = ChatReplyMod.getToggleKeybindName();
        String configKey = ChatReplyMod.getConfigKeybindName();
        String keybindsText = toggleKey + ": Toggle  •  " + configKey + ": Menu";
        int footerWidth = this.field_22793.method_1727(keybindsText);
        // The footer is placed from panelY and panelHeight only, so it does not scroll.
        context.method_27535(this.field_22793, class_2561.method_43470(keybindsText), panelX + (panelWidth - footerWidth) / 2, panelY + panelHeight - 12, ChatReplyMod.themeAccentColor);
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25419() {
        // Returns to the menu given to the constructor without calling save().
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check if slider was clicked
        if (mouseX >= sliderX && mouseX <= sliderX + sliderWidth && mouseY >= sliderY - 8 && mouseY <= sliderY + 20) {
            // The hit box spans the full sliderWidth, from 8 above sliderY to 20 below it. A click
            // at sliderX + 155 gives rel 0.5 and a delay of 5 s; values snap to whole seconds.
            double rel = (mouseX - sliderX) / sliderWidth;
            rel = Math.max(0.0, Math.min(1.0, rel));
            responseDelaySeconds = Math.round(rel * 10.0);
            // From here method_25403 keeps updating the value until method_25406 clears the flag.
            sliderDragging = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (sliderDragging) {
            // Same mapping as a click; positions left or right of the track clamp to 0 or 10 s.
            double rel = (mouseX - sliderX) / sliderWidth;
            rel = Math.max(0.0, Math.min(1.0, rel));
            responseDelaySeconds = Math.round(rel * 10.0);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (sliderDragging) {
            // Consumes only the release that ends a slider drag; every other release goes to the
            // widgets.
            sliderDragging = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Moves the content with the wheel and rebuilds only when the clamped offset changes. At
     * scrollOffset 0, wheel up with verticalAmount 1.0 computes -10, which clamps back to 0 and
     * skips the rebuild.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int oldScroll = scrollOffset;
        scrollOffset -= (int) (verticalAmount * SCROLL_SPEED);
        
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > MAX_SCROLL) scrollOffset = MAX_SCROLL;
        
        // Rebuild widgets so their positions follow the scroll offset, keeping unsaved edits
        if (oldScroll != scrollOffset) {
            // method_25426 refills every field from ChatReplyMod and reloads responseDelaySeconds
            // from responseDelayMs. So the current text and slider value are captured here and put
            // back after the rebuild.
            String[] edits = {targetMessageField.method_1882(), responseMessageField.method_1882(), delayMessageField.method_1882(), delayIntervalField.method_1882()};
            double delaySeconds = responseDelaySeconds;
            this.method_25423(field_22787, field_22789, field_22790);
            targetMessageField.method_1852(edits[0]);
            responseMessageField.method_1852(edits[1]);
            delayMessageField.method_1852(edits[2]);
            delayIntervalField.method_1852(edits[3]);
            responseDelaySeconds = delaySeconds;
        }
        
        return true;
    }

}
