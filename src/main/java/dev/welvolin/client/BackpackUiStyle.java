/*
 * Draws the beveled panel, button and slot backgrounds for backpack screens in a light or dark
 * palette, and supplies matching text and icon colours. Each shape is built from stacked fill
 * calls, with later fills painting over parts of earlier ones, so the order of the calls defines
 * the borders and bevels.
 */
package dev.welvolin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Shared light and dark drawing routines for backpack screens. */
final class BackpackUiStyle {
    private BackpackUiStyle() {
    }

    /**
     * Reads the setting on every call, so the colour follows a theme toggle on the next draw.
     */
    static int textColor() {
        return BackpackThemeSettings.dark() ? 0xFFE9E5EE : 0xFF404040;
    }

    static int iconColor() {
        return BackpackThemeSettings.dark() ? 0xFFE3DFEC : 0xFF202020;
    }

    static void frame(GuiGraphicsExtractor g, int x, int y, int width, int height, boolean dark) {
        g.fill(x, y, x + width, y + height, dark ? 0xFF080B0B : 0xFF555555);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, dark ? 0xFF62576F : 0xFFFFFFFF);
        g.fill(x + 3, y + 3, x + width - 3, y + height - 3, dark ? 0xFF24212C : 0xFFC6C6C6);
        g.fill(x + 4, y + 4, x + width - 4, y + height - 4, dark ? 0xFF151419 : 0xFFC6C6C6);
        // These two 3-pixel strips along the bottom and right overwrite the inner fill to form the
        // lower-right bevel.
        g.fill(x + 4, y + height - 4, x + width - 1, y + height - 1, dark ? 0xFF322B3E : 0xFF555555);
        g.fill(x + width - 4, y + 4, x + width - 1, y + height - 1, dark ? 0xFF322B3E : 0xFF555555);
        if (!dark) {
            return;
        }
        for (int corner = 0; corner < 4; corner++) {
            // Bit 0 of corner picks the right side and bit 1 the bottom, so corners 0 to 3 are
            // top-left, top-right, bottom-left and bottom-right, each a 6-pixel square inset by 1.
            int cx = (corner & 1) == 0 ? x + 1 : x + width - 7;
            int cy = (corner & 2) == 0 ? y + 1 : y + height - 7;
            g.fill(cx, cy, cx + 6, cy + 6, 0xFF080B0B);
            g.fill(cx + 1, cy + 1, cx + 5, cy + 5, 0xFF746283);
            g.fill(cx + 2, cy + 2, cx + 5, cy + 5, 0xFF493D56);
            g.fill(cx + 2, cy + 2, cx + 3, cy + 3, 0xFFA68BB9);
        }
        g.fill(x + 10, y + 3, x + 20, y + 4, 0xFF7E628F);
        g.fill(x + width - 20, y + height - 4, x + width - 10, y + height - 3, 0xFF7E628F);
    }

    static void button(
            GuiGraphicsExtractor g, int x, int y, int size, boolean selected, boolean hovered) {
        // Here the palette comes from the setting rather than from a parameter. In dark mode
        // hovering changes the highlight, while in light mode selection changes both the highlight
        // and the shadow.
        boolean dark = BackpackThemeSettings.dark();
        g.fill(x, y, x + size, y + size, 0xFF09090B);
        g.fill(x + 1, y + 1, x + size - 1, y + size - 1,
                dark ? (selected ? 0xFF27232E : 0xFF49434F)
                        : (selected ? 0xFF454545 : 0xFF888888));
        int highlight = dark ? (hovered ? 0xFFB293C6 : 0xFF82758E)
                : (selected ? 0xFF454545 : 0xFFE2E2E2);
        int shadow = dark ? 0xFF1C1922 : (selected ? 0xFFD0D0D0 : 0xFF414141);
        g.fill(x + 1, y + 1, x + size - 1, y + 2, highlight);
        g.fill(x + 1, y + 1, x + 2, y + size - 1, highlight);
        g.fill(x + 1, y + size - 2, x + size - 1, y + size - 1, shadow);
        g.fill(x + size - 2, y + 2, x + size - 1, y + size - 1, shadow);
        if (hovered) {
            g.fill(x + 2, y + 2, x + size - 2, y + size - 2, 0x25FFFFFF);
        }
    }

    static void slot(GuiGraphicsExtractor g, int x, int y, boolean dark) {
        g.fill(x, y, x + 18, y + 18, dark ? 0xFF08080B : 0xFF373737);
        g.fill(x + 1, y + 1, x + 17, y + 17, dark ? 0xFF78717F : 0xFF8B8B8B);
        g.fill(x + 2, y + 2, x + 17, y + 17, dark ? 0xFF29292F : 0xFF565656);
        // The dark variant adds an inner fill that ends one pixel earlier, leaving a 1-pixel right
        // and bottom edge in the previous colour.
        if (dark) {
            g.fill(x + 2, y + 2, x + 16, y + 16, 0xFF303036);
        }
    }
}
