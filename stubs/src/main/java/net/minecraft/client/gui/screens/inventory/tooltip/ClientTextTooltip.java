// Stand-in for Minecraft 26.3: ClientTextTooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public record ClientTextTooltip(Component text) implements ClientTooltipComponent {
  @Override public int getWidth(Font font) { return font.width(text); }
  @Override public int getHeight(Font font) { return 10; }
  @Override public void extractText(Font font, int x, int y, GuiGraphicsExtractor graphics) { graphics.text(font, text, x, y, 0xFFFFFFFF, true); }
}
