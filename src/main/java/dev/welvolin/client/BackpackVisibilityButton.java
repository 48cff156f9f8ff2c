/*
 * A 14x14 button that toggles whether the player's backpack is shown, and draws an open or closed
 * eye from the client's current visibility state. Clicking asks the server to flip that state.
 * Each draw rereads the state, so the icon follows server updates without any extra wiring.
 */
package dev.welvolin.client;

import dev.welvolin.network.BackpackNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

final class BackpackVisibilityButton extends Button {
    /**
     * Each glyph is 6 rows of 10 characters, and '#' marks a dark pixel. It is drawn from offset
     * (2, 4), so it covers x+2..x+11 and y+4..y+9 inside the bevel.
     */
    private static final String[] OPEN = { "..######..", ".#......#.", "#...##...#",
            "#...##...#", ".#......#.", "..######.." };
    private static final String[] CLOSED = { "..........", "#........#", ".##....##.",
            "...####...", "..#.#.#...", ".........." };
    /**
     * Stays null until the first draw, so the first frame always sets the message and tooltip.
     * After that they are rebuilt only when visibility changes.
     */
    private Boolean previousVisible;

    BackpackVisibilityButton(int x, int y) {
        // The request asks for the opposite of the visibility the client knows now. Without a
        // player or a connection, a click does nothing.
        super(x, y, 14, 14, Component.translatable("gui.welvolin.visibility"), button -> {
            var minecraft = Minecraft.getInstance();
            if (minecraft.player != null && minecraft.getConnection() != null) {
                ClientBackpackNetwork.request(new BackpackNetwork.Request(0,
                        BackpackNetwork.Action.SET_VISIBLE,
                        !ClientBackpackEquipment.visible(minecraft.player)));
            }
        }, DEFAULT_NARRATION);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float dt) {
        int x = getX();
        int y = getY();
        // Layers a dark border, a face that lightens on hover or focus, light top and left edges
        // and dark bottom and right edges for a raised look.
        g.fill(x, y, x + 14, y + 14, 0xFF3A3A3A);
        g.fill(x + 1, y + 1, x + 13, y + 13, isHoveredOrFocused() ? 0xFFE0E0E0 : 0xFFBDBDBD);
        g.fill(x + 1, y + 1, x + 13, y + 2, 0xFFF5F5F5);
        g.fill(x + 1, y + 2, x + 2, y + 12, 0xFFE3E3E3);
        g.fill(x + 2, y + 12, x + 13, y + 13, 0xFF666666);
        g.fill(x + 12, y + 2, x + 13, y + 12, 0xFF777777);
        var minecraft = Minecraft.getInstance();
        // With no player, the button falls back to the shown state.
        boolean visible = minecraft.player == null
                || ClientBackpackEquipment.visible(minecraft.player);
        if (previousVisible == null || previousVisible != visible) {
            previousVisible = visible;
            MutableComponent message = Component.translatable(visible
                    ? "gui.welvolin.visibility.shown"
                    : "gui.welvolin.visibility.hidden");
            setMessage(message);
            setTooltip(Tooltip.create(message));
        }
        String[] glyph = visible ? OPEN : CLOSED;
        // Run-length drawing fills each run of equal characters once. For example, row
        // "..######.." gives a single fill from x+4 to x+10 at y+4.
        for (int row = 0; row < glyph.length; row++) for (int column = 0; column < 10;) {
            char pixel = glyph[row].charAt(column);
            int end = column + 1;
            while (end < 10 && glyph[row].charAt(end) == pixel) end++;
            if (pixel == '#') g.fill(x + 2 + column, y + 4 + row, x + 2 + end,
                    y + 5 + row, 0xFF333333);
            column = end;
        }
        // A 2x2 pupil at the button's center, drawn only on the open eye.
        if (visible) g.fill(x + 6, y + 6, x + 8, y + 8, 0xFF315F45);
    }
}
