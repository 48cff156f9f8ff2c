// Stand-in for Minecraft 26.3: Renderable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface Renderable {
  void extract(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
}
