// Stand-in for Minecraft 26.3: ContainerSynchronizer.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks Minecraft's data-slot change callback.
 */
public interface ContainerSynchronizer {
  void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried);
  void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);
  void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);
}
