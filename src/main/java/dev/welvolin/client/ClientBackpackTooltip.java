/*
 * Tooltip body that lays out a backpack's contents as a grid of 18-pixel slots. It is sized by the
 * tier's column count and capacity. When the preview key is not held at creation time, it builds
 * no grid and reports zero width and height.
 */
package dev.welvolin.client;

import dev.welvolin.tooltip.BackpackPreview;
import dev.welvolin.tooltip.BackpackTooltip;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Draws a grid preview of a backpack's contents while the preview key is held;
 * otherwise it takes up no space.
 */
public final class ClientBackpackTooltip implements ClientTooltipComponent {
    private static final Identifier SLOT =
            Identifier.withDefaultNamespace("container/bundle/slot_background");

    /**
     * Read once when the tooltip is built. Pressing or releasing the key later does not resize an
     * existing instance.
     */
    private final boolean visible = BackpackKeyMappings.held(BackpackKeyMappings.PREVIEW);
    private final List<ItemStack> items;
    private final int columns;

    public ClientBackpackTooltip(BackpackTooltip tooltip) {
        columns = tooltip.tier().columns();
        items = visible
                ? BackpackPreview.grid(tooltip.contents(), tooltip.tier().capacity())
                : List.of();
    }

    @Override public int getWidth(Font font) {
        return visible ? columns * 18 : 0;
    }

    @Override public int getHeight(Font font) {
        // Ceiling division gives the row count, plus 4 pixels of padding. For example, 10 cells in
        // 9 columns gives 2 rows, so 2*18+4 = 40.
        return visible ? ((items.size() + columns - 1) / columns) * 18 + 4 : 0;
    }

    @Override public boolean showTooltipWithItemInHand() {
        return true;
    }

    @Override public void extractImage(Font font, int x, int y, int width, int height,
                                       GuiGraphicsExtractor g) {
        if (!visible) return;
        for (int cell = 0; cell < items.size(); cell++) {
            // Cells fill row by row. With 9 columns, cell 10 sits at column 1 of row 1, which is
            // (x+18, y+18).
            int cx = x + (cell % columns) * 18;
            int cy = y + (cell / columns) * 18;
            g.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, cx, cy, 18, 18);
            ItemStack stack = items.get(cell);
            if (!stack.isEmpty()) {
                // The item is inset by 1 pixel so it sits inside the slot background. Empty cells
                // show only the background.
                g.item(stack, cx + 1, cy + 1, cell);
                g.itemDecorations(font, stack, cx + 1, cy + 1);
            }
        }
    }
}
