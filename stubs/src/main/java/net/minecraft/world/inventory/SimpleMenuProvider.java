// Stand-in for Minecraft 26.3: SimpleMenuProvider.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;

public record SimpleMenuProvider(Constructor constructor, Component title) implements MenuProvider {
  public interface Constructor {
    AbstractContainerMenu create(int containerId, Inventory inventory, Player player);
  }

  @Override public Component getDisplayName() { return title; }
  @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
    return constructor.create(id, inventory, player);
  }
}
