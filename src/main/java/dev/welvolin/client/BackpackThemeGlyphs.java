/*
 * Builds the sun and moon pixel art as 14x14 ARGB arrays once, when the class loads, and paints
 * whichever one matches the theme, one pixel at a time. Each array is row-major, indexed by row *
 * SIZE + column.
 */
package dev.welvolin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** 14x14 sun and moon glyphs computed once as ARGB pixel arrays. */
final class BackpackThemeGlyphs {
    private static final int SIZE = 14;
    private static final int[] MOON = moon();
    private static final int[] SUN = sun();

    private BackpackThemeGlyphs() {}

    static void draw(GuiGraphicsExtractor g, int x, int y, boolean dark) {
        int[] pixels = dark ? MOON : SUN;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                int color = pixels[row * SIZE + column];
                // Zero is the array default, so pixels that were never set are skipped and stay
                // transparent.
                if (color != 0) {
                    g.fill(x + column, y + row, x + column + 1, y + row + 1, color);
                }
            }
        }
    }

    /**
     * True inside the outer disc around (6.5, 6.5) but outside an offset disc that bites out the
     * crescent. For (6,6) the outer value 0.5 passes, but the inner value 12.85 is below 35, so
     * that pixel is excluded.
     */
    private static boolean crescent(int x, int y) {
        double outerX = x - 6.5;
        double outerY = y - 6.5;
        double innerX = x - 9.1;
        double innerY = y - 4.2;
        return outerX * outerX + outerY * outerY <= 38.5 && innerX * innerX + innerY * innerY >= 35.0;
    }

    private static int[] moon() {
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (!crescent(x, y)) {
                    continue;
                }
                // A crescent pixel with any neighbour outside the crescent becomes outline.
                // Neighbours off the grid are only tested by the formula, not indexed, so no
                // bounds check is needed.
                boolean outline = !crescent(x - 1, y) || !crescent(x + 1, y)
                        || !crescent(x, y - 1) || !crescent(x, y + 1);
                pixels[y * SIZE + x] = outline ? 0xFF898BA9
                        : (x + y < 12 ? 0xFFF5F4FF : (x + y < 18 ? 0xFFD9D8EF : 0xFFB4B2CF));
            }
        }
        return pixels;
    }

    private static int[] sun() {
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x - 6.5;
                double dy = y - 6.5;
                double distance = dx * dx + dy * dy;
                boolean ray = ((x == 6 || x == 7) && (y <= 1 || y >= 12))
                        || ((y == 6 || y == 7) && (x <= 1 || x >= 12));
                boolean diagonalRay = ((x >= 1 && x <= 2) || (x >= 11 && x <= 12))
                        && ((y >= 1 && y <= 2) || (y >= 11 && y <= 12));
                // distance is squared, so values from 10.5 to 15.5 form the outline ring; for
                // example, (3,6) gives 12.5. Rays are drawn only outside the disc.
                if (distance <= 15.5) {
                    pixels[y * SIZE + x] = distance >= 10.5 ? 0xFFDC8E13
                            : (x + y < 12 ? 0xFFFFF4A0 : (x + y < 16 ? 0xFFFFD636 : 0xFFF2B41C));
                } else if (ray || diagonalRay) {
                    pixels[y * SIZE + x] = (x + y) % 2 == 0 ? 0xFFFFD94B : 0xFFE9A019;
                }
            }
        }
        return pixels;
    }
}
