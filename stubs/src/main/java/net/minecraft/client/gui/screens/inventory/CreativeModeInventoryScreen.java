// Stand-in for Minecraft 26.3: CreativeModeInventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
  private boolean inventoryTab;

  public CreativeModeInventoryScreen(LocalPlayer player) { super(player.inventoryMenu, player.getInventory(), Component.empty(), 195, 136); }

  public boolean isInventoryOpen() { return inventoryTab; }
  public void selectInventoryTab(boolean inventory) { inventoryTab = inventory; }
  /**
   * No slots outside the inventory tab, unlike the game's item tabs.
   */
  public Slot slotAt(double x, double y) { return inventoryTab ? super.slotAt(x, y) : null; }
}
