// Stand-in for Minecraft 26.3: ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

/**
 * Lays out 27 container slots above the player's inventory. Only the three-row layout exists, and
 * the container never gets Minecraft's startOpen and stopOpen calls or its size check.
 */
public class ChestMenu extends AbstractContainerMenu {
  private final Container container;

  public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container) {
    super(type, containerId);
    this.container = container;
    for (int row = 0; row < 3; row++)
      for (int column = 0; column < 9; column++) addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
    for (int row = 0; row < 3; row++)
      for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 85 + row * 18));
    for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, 8 + column * 18, 143));
  }

  public static ChestMenu threeRows(int containerId, Inventory inventory) {
    return threeRows(containerId, inventory, new SimpleContainer(27));
  }

  public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
    return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container);
  }

  public Container getContainer() { return container; }
  @Override public boolean stillValid(Player player) { return container.stillValid(player); }

  @Override public ItemStack quickMoveStack(Player player, int index) {
    Slot slot = slots.get(index);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    ItemStack stack = slot.getItem();
    ItemStack original = stack.copy();
    if (index < 27 ? !moveItemStackTo(stack, 27, slots.size(), true) : !moveItemStackTo(stack, 0, 27, false))
      return ItemStack.EMPTY;
    if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY); else slot.setChanged();
    return original;
  }
}
