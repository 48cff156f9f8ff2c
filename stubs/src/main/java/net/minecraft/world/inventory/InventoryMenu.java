// Stand-in for Minecraft 26.3: InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

/**
 * Lays out the player's own inventory screen. The crafting and result slots use throwaway
 * containers that craft nothing. Armor slots accept any item, one at a time. The active flag is
 * ignored, and shift-clicks never route items into armor or offhand slots.
 */
public class InventoryMenu extends AbstractContainerMenu {
  public InventoryMenu(Inventory inventory, boolean active, Player owner) {
    super(null, 0);
    SimpleContainer result = new SimpleContainer(1);
    SimpleContainer craft = new SimpleContainer(4);
    addSlot(new Slot(result, 0, 154, 28) {
      @Override public boolean mayPlace(ItemStack stack) { return false; }
    });
    for (int i = 0; i < 4; i++) addSlot(new Slot(craft, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
    for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
      @Override public int getMaxStackSize() { return 1; }
    });
    for (int row = 0; row < 3; row++)
      for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
    for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, 8 + column * 18, 142));
    addSlot(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
  }

  @Override public boolean stillValid(Player player) { return true; }

  @Override public ItemStack quickMoveStack(Player player, int index) {
    Slot slot = slots.get(index);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    ItemStack stack = slot.getItem();
    ItemStack original = stack.copy();
    boolean moved;
    if (index < 9 || index == 45) moved = moveItemStackTo(stack, 9, 45, false);
    else if (index < 36) moved = moveItemStackTo(stack, 36, 45, false);
    else if (index < 45) moved = moveItemStackTo(stack, 9, 36, false);
    else moved = false;
    if (!moved) return ItemStack.EMPTY;
    if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY, original); else slot.setChanged();
    slot.onTake(player, stack);
    return original;
  }
}
