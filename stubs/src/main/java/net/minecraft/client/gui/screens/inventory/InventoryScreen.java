// Stand-in for Minecraft 26.3: InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
  public InventoryScreen(Player player) {
    super(player.inventoryMenu, player.getInventory(), Component.translatable("container.crafting"), 176, 166);
    titleLabelX = 97;
  }

  public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) {
    super.extractBackground(g, mx, my, delta);
    panel(g, this, true);
  }

  static void panel(GuiGraphicsExtractor g, AbstractContainerScreen<?> s, boolean slots) {
    g.fill(s.leftPos, s.topPos, s.leftPos + s.imageWidth, s.topPos + s.imageHeight, 0xFFC6C6C6);
    if (slots) for (Slot slot : s.menu.slots) {
      int x = s.leftPos + slot.x, y = s.topPos + slot.y;
      if (slot.isActive()) g.fill(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
    }
  }
}
