// Stand-in for Minecraft 26.3: ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.*;

public interface ClientTooltipComponent {
  int getWidth(Font font);
  int getHeight(Font font);
  default boolean showTooltipWithItemInHand() { return false; }
  default void extractText(Font font, int x, int y, GuiGraphicsExtractor g) {}
  default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor g) {}
}
