/*
 * Offers five fixed colour themes. Each button writes a theme name and accent, text and panel
 * colours into ChatReplyMod's static fields, saves the config and rebuilds. method_25394 reads
 * those fields on every frame, so this panel and the other screens that draw with them show the
 * new colours at once. The current theme name appears at the foot of the panel.
 */
package com.example.chatreply;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ThemesConfig extends class_437 {
    private final class_437 parent;
    /**
     * Splits the colours into 0-255 channels once, when the screen is created, dropping the alpha
     * byte. For 0xFF00D4FF, red is 0x00, green is 0xD4 (212) and blue is 0xFF (255).
     */
    private int accentColorRed = (ChatReplyMod.themeAccentColor >> 16) & 0xFF;
    private int accentColorGreen = (ChatReplyMod.themeAccentColor >> 8) & 0xFF;
    private int accentColorBlue = (ChatReplyMod.themeAccentColor & 0xFF);
    private int textColorRed = (ChatReplyMod.themeTextColor >> 16) & 0xFF;
    private int textColorGreen = (ChatReplyMod.themeTextColor >> 8) & 0xFF;
    private int textColorBlue = (ChatReplyMod.themeTextColor & 0xFF);

    public ThemesConfig(class_437 parent) {
        super(class_2561.method_43470("Themes"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        int panelWidth = 360;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int y = 50;

        // Quick theme presets
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Default"), btn -> {
            ChatReplyMod.currentTheme = "Default";
            // Colours are ARGB. 0xFF in the top byte is fully opaque, while the panel colours use
            // 0xCC, about 80 percent, so the background shows through the panel.
            ChatReplyMod.themeAccentColor = 0xFF00D4FF;
            ChatReplyMod.themeTextColor = 0xFF88DDFF;
            ChatReplyMod.themePanelColor = 0xCC1A1A2E;
            ChatReplyMod.saveConfig();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());
        // The theme buttons sit 30 apart, at y 50, 80, 110, 140 and 170.
        y += 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Red"), btn -> {
            ChatReplyMod.currentTheme = "Red";
            ChatReplyMod.themeAccentColor = 0xFFFF3333;
            ChatReplyMod.themeTextColor = 0xFFFFAAAA;
            // Red shares its panel colour with Orange and its text colour with Pink.
            ChatReplyMod.themePanelColor = 0xCC2A1A1A;
            ChatReplyMod.saveConfig();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());
        y += 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Pink"), btn -> {
            ChatReplyMod.currentTheme = "Pink";
            ChatReplyMod.themeAccentColor = 0xFFFF1493;
            ChatReplyMod.themeTextColor = 0xFFFFAAAA;
            ChatReplyMod.themePanelColor = 0xCC2A1A2A;
            ChatReplyMod.saveConfig();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());
        y += 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Orange"), btn -> {
            ChatReplyMod.currentTheme = "Orange";
            ChatReplyMod.themeAccentColor = 0xFFFF8C00;
            ChatReplyMod.themeTextColor = 0xFFFFCC99;
            ChatReplyMod.themePanelColor = 0xCC2A1A1A;
            ChatReplyMod.saveConfig();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());
        y += 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Purple"), btn -> {
            ChatReplyMod.currentTheme = "Purple";
            ChatReplyMod.themeAccentColor = 0xFF9933FF;
            ChatReplyMod.themeTextColor = 0xFFCC99FF;
            ChatReplyMod.themePanelColor = 0xCC1A1A2A;
            ChatReplyMod.saveConfig();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());
        // With the next 10, this leaves a 60-pixel gap and puts Back at 230.
        y += 50;

        y += 10;
        
        // Back button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn ->
            this.method_25419()
        ).method_46434(panelX + 15, y, panelWidth - 30, 22).method_46431());

        // No widget here takes text, so nothing gets focus.
        this.method_25395(null);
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

        String title = "◆ Themes";
        int titleWidth = this.field_22793.method_1727(title);
        context.method_27535(this.field_22793, class_2561.method_43470(title), panelX + (panelWidth - titleWidth) / 2, panelY + 8, ChatReplyMod.themeAccentColor);

        // Shows the name stored by the last theme button pressed, or whatever currentTheme already
        // held.
        String themeInfo = "Current: " + ChatReplyMod.currentTheme;
        context.method_27535(this.field_22793, class_2561.method_43470(themeInfo), panelX + 20, panelY + panelHeight - 22, ChatReplyMod.themeTextColor);
    }

    // Drawn at the start of method_25394, under the panel, and not again
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Back calls this; each theme choice was saved when its button was pressed.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
