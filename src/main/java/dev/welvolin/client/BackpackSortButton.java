/*
 * Draws a square button whose face comes from BackpackUiStyle and whose picture is picked by an
 * Icon value: a stretched texture, hand-plotted pixel patterns, or scaled-down item renders. The
 * Runnable action is wrapped as the Button press callback. A pressed flag is set in mouseClicked
 * only when the base class handles the click and is cleared on every release. While it is set, the
 * face is drawn sunken and the icon shifts one pixel right and down.
 */
package dev.welvolin.client;

import dev.welvolin.WelvoLin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class BackpackSortButton extends Button {
	enum Icon { ALPHABETICAL, CATEGORY, QUANTITY, TO_PLAYER, TO_BACKPACK, MATCHING }

    private static final String[] ARROW = {"..11..", "..11..", "..11..", "..11..", "111111", ".1111.", "..11..", "..11.."};
    private static final String[] SIX = {"111", "100", "111", "101", "111"};
    private static final String[] FOUR = {"101", "101", "111", "001", "001"};

    private final Icon icon;
    /**
     * True from a handled click until the next release; extractContents reads it every frame.
     */
    private boolean pressed;

    BackpackSortButton(int x, int y, int size, String translationKey, Icon icon, Runnable action) {
    	// Width and height are both size, and the translated key becomes the message used by the
    	// default narration.
    	super(x, y, size, size, Component.translatable(translationKey), button -> action.run(), Button.DEFAULT_NARRATION);
        this.icon = icon;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        // The icon is laid out inside the smaller side, so it stays square even if width and
        // height differ.
        int size = Math.min(width, height);
        drawFace(graphics, x, y, size, pressed, isHoveredOrFocused());
        // Example: size 20 gives inset max(2, 20/8 = 2) = 2 and iconSize 16, so the icon starts 2
        // pixels in, or 3 while pressed. Tiny sizes still get at least a 1-pixel icon.
        int inset = Math.max(2, size / 8);
        int iconSize = Math.max(1, size - inset * 2);
        int iconX = x + (size - iconSize) / 2 + (pressed ? 1 : 0);
        int iconY = y + (size - iconSize) / 2 + (pressed ? 1 : 0);
        drawIcon(graphics, icon, iconX, iconY, iconSize);
    }

    private static void drawFace(GuiGraphicsExtractor graphics, int x, int y, int size, boolean pressed, boolean hovered) {
        BackpackUiStyle.button(graphics, x, y, size, pressed, hovered);
    }

    private static void drawIcon(GuiGraphicsExtractor graphics, Icon icon, int x, int y, int size) {
        // MATCHING stretches the whole texture, UV 0 to 1, across the square.
        if (icon == Icon.MATCHING) {
            graphics.blit(Identifier.fromNamespaceAndPath("welvolin",
            		"textures/gui/icons/deposit_matching.png"), x, y, x + size, y + size, 0.0F, 1.0F, 0.0F, 1.0F);
        } else if (icon == Icon.ALPHABETICAL) {
            drawAlphabetical(graphics, x, y, size);
        } else if (icon == Icon.CATEGORY) {
            // Four items sit in a 2 by 2 grid. At size 16, itemSize is 8, left and top are x and
            // y, and right and bottom are x+8 and y+8. Below size 6, itemSize stays 3 and the
            // cells overlap.
            int itemSize = Math.max(3, size / 2);
            int left = x + Math.max(0, (size - itemSize * 2) / 2);
            int top = y + Math.max(0, (size - itemSize * 2) / 2);
            int right = x + size - itemSize;
            int bottom = y + size - itemSize;
            drawItem(graphics, Items.APPLE, right, top, itemSize);
            drawItem(graphics, Items.DIRT, left, bottom, itemSize);
            drawItem(graphics, Items.GRASS_BLOCK, right, bottom, itemSize);
            // The sword is drawn last, so it sits on top. It is never smaller than 8 pixels, so at
            // small sizes it spills over the neighbouring cells.
            drawItem(graphics, Items.IRON_SWORD, left, top, Math.max(8, itemSize));
        } else if (icon == Icon.QUANTITY) {
            // There are three overlapping stacks, placed in sixteenths of size. At size 16, cube
            // is 7 and the stacks sit at (0,7), (4,5) and (2,0). The arrow and the count are
            // fixed-size patterns pinned to the right edge.
            int cube = Math.max(4, size * 7 / 16);
            drawItem(graphics, Items.STONE, x, y + size * 7 / 16, cube);
            drawItem(graphics, Items.STONE, x + size * 4 / 16, y + size * 5 / 16, cube);
            drawItem(graphics, Items.STONE, x + size * 2 / 16, y, cube);
            drawDownArrow(graphics, x + size - 6, y, 6, 7, BackpackUiStyle.iconColor());
            drawStackCount(graphics, x + size - 8, y + size - 6);
        } else if (icon == Icon.TO_PLAYER || icon == Icon.TO_BACKPACK) {
            drawTransferItem(graphics, icon, x, y, size);
        }
    }

    private static void drawTransferItem(GuiGraphicsExtractor graphics, Icon icon, int x, int y, int size) {
        // The item fills 13/16 of the square, at least 5 pixels, and is centred. For example, size
        // 16 gives 13 pixels, offset by 1.
        int itemSize = Math.max(5, size * 13 / 16);
        int itemX = x + (size - itemSize) / 2;
        int itemY = y + (size - itemSize) / 2;
        ItemStack stack = icon == Icon.TO_PLAYER
            ? new ItemStack(Items.BUNDLE)
            : WelvoLin.LEATHER_BACKPACK.get().getDefaultInstance();
        drawItem(graphics, stack, itemX, itemY, itemSize);
    }

    /**
     * Each '1' becomes one 1x1 fill in the icon colour. The 13 by 7 block is centred, and with a
     * smaller size the offsets go negative, so it overflows on both sides.
     */
    private static void drawAlphabetical(GuiGraphicsExtractor graphics, int x, int y, int size) {
        String[] rows = {"0110.000.1111", "1001.000.0001", "1001.000.0001",
                         "1111.111.0010", "1001.000.0100", "1001.000.1000", "1001.000.1111"};
        int iconWidth = rows[0].length();
        int startX = x + (size - iconWidth) / 2;
        int startY = y + (size - rows.length) / 2;
        for (int py = 0; py < rows.length; py++) {
            for (int px = 0; px < iconWidth; px++) {
                if (rows[py].charAt(px) == '1') {
                    graphics.fill(startX + px, startY + py, startX + px + 1, startY + py + 1, BackpackUiStyle.iconColor());
                }
            }
        }
    }

    /**
     * Only the first height rows and width columns of ARROW are read, so callers must stay within
     * its 8 by 6 size.
     */
    private static void drawDownArrow(GuiGraphicsExtractor g, int x, int y, int width, int height, int color) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (ARROW[row].charAt(col) == '1') g.fill(x + col, y + row, x + col + 1, y + row + 1, color);
            }
        }
    }

    private static void drawStackCount(GuiGraphicsExtractor g, int x, int y) {
        // The dark pass, one pixel down and right, is drawn first so the light pass lies on top of
        // it as a shadow.
        drawDigits(g, x + 1, y + 1, 0xFF242029);
        drawDigits(g, x, y, 0xFFF7F7F7);
    }

    private static void drawDigits(GuiGraphicsExtractor g, int x, int y, int color) {
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 3; col++) {
                if (SIX[row].charAt(col) == '1') g.fill(x + col, y + row, x + col + 1, y + row + 1, color);
                // FOUR is drawn 4 columns to the right of SIX, which leaves a one-pixel gap after
                // SIX's 3-pixel width.
                if (FOUR[row].charAt(col) == '1') g.fill(x + col + 4, y + row, x + col + 5, y + row + 1, color);
            }
        }
    }

    private static void drawItem(GuiGraphicsExtractor graphics, Item item, int x, int y, int size) {
        drawItem(graphics, new ItemStack(item), x, y, size);
    }

    private static void drawItem(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y, int size) {
        // Item renders are 16 pixels square, so scaling by size/16 makes them size pixels wide;
        // size 8 gives 0.5. Push and pop keep the translate and scale out of later drawing.
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(size / 16f, size / 16f);
        graphics.item(stack, 0, 0);
        graphics.pose().popMatrix();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    	// pressed only turns on when the base class reports the click as handled, so an ignored
    	// click never draws the button sunken.
    	var handled = super.mouseClicked(event, doubleClick);
        if (handled) pressed = true;
    	return handled;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
    	// This is cleared before delegating, wherever the release happens, so the button cannot
    	// stay drawn as pressed.
    	pressed = false;
    	return super.mouseReleased(event);
    }
}
