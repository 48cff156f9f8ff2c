package dev.welvolin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Draws a small marker in a Chest Sorter-protected slot without covering the item. */
public final class ProtectedSlotMarker {
    private ProtectedSlotMarker() {
    }

    /** Returns whether the protected-slot bitmask marks this main inventory slot. */
    public static boolean contains(int protectedSlots, int inventoryIndex) {
        // Bit 0 stands for index 9, the first slot above the hotbar. Index 12 tests bit 3. Hotbar
        // indices 0–8 and indices 36 and up never match.
        return inventoryIndex >= 9 && inventoryIndex < 36
            && (protectedSlots & 1 << (inventoryIndex - 9)) != 0;
    }

    public static void draw(GuiGraphicsExtractor graphics, int slotX, int slotY) {
        paint(slotX, slotY, graphics::fill);
    }

    /** Edge-only top-left corner with a dark shadow and a warm fill, leaving the item area untouched. */
    public static void paint(int slotX, int slotY, Pixels pixels) {
        // The shadow strokes are one pixel longer and wider than the warm strokes painted after
        // them, so the dark edge shows below and to the right.
        pixels.fill(slotX, slotY, slotX + 6, slotY + 2, 0xFF161616);
        pixels.fill(slotX, slotY, slotX + 2, slotY + 6, 0xFF161616);
        pixels.fill(slotX, slotY, slotX + 5, slotY + 1, 0xFFFFD36A);
        pixels.fill(slotX, slotY, slotX + 1, slotY + 5, 0xFFFFD36A);
    }

    /** Rectangle fill callback: two corners and an ARGB color. */
    @FunctionalInterface
    public interface Pixels {
        void fill(int x0, int y0, int x1, int y1, int color);
    }
}
