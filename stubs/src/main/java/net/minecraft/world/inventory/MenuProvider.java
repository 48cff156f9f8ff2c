// Stand-in for Minecraft 26.3: MenuProvider.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;

public interface MenuProvider {
  Component getDisplayName();
  AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
