// Stand-in for Minecraft 26.3: InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
  public InventoryScreen(Player player) {
    super(player.inventoryMenu, player.getInventory(), Component.translatable("container.crafting"), 176, 166);
    titleLabelX = 97;
  }

  // Declared here, as in vanilla: a mixin targets it.
  public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) { super.extractBackground(g, mx, my, delta); }
}
