/*
 * Draws an 18-pixel square button that shows the sun or moon glyph for the current theme instead
 * of text, and flips the shared dark-theme setting when clicked. After each toggle the click
 * handler refreshes the label, so the message and tooltip name the theme a click would switch to.
 */
package dev.welvolin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Backpack-styled button containing pixel-art sun and moon glyphs rather than text. */
public final class BackpackThemeButton extends Button {
    public BackpackThemeButton(int x, int y) {
        super(x, y, 18, 18, Component.empty(), button -> {
            BackpackThemeSettings.setDark(!BackpackThemeSettings.dark());
            ((BackpackThemeButton) button).refresh();
        }, DEFAULT_NARRATION);
        // Sets the first label and tooltip, because the constructor passes an empty message.
        refresh();
    }

    private void refresh() {
        MutableComponent message = Component.translatable(BackpackThemeSettings.dark()
                ? "gui.welvolin.theme.to_light"
                : "gui.welvolin.theme.to_dark");
        setMessage(message);
        setTooltip(Tooltip.create(message));
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        BackpackUiStyle.button(g, x, y, 18, false, isHoveredOrFocused());
        // The 2-pixel offset centres the 14-pixel glyph in the 18-pixel button.
        BackpackThemeGlyphs.draw(g, x + 2, y + 2, BackpackThemeSettings.dark());
    }
}
