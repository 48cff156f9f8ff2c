// Stand-in for Minecraft 26.3: Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Stores 41 slots. add fills only slots 0 to 35, in order, without Minecraft's preference for the
 * selected and offhand slots. setItem here skips the stack-size clamp.
 */
public class Inventory extends SimpleContainer {
  public static final int INVENTORY_SIZE = 36;
  public static final int SLOT_OFFHAND = 40;
  public final Player player;
  private int selected;

  public Inventory(Player player) {
    super(41);
    this.player = player;
  }

  @Override public void setItem(int slot, ItemStack stack) { getItems().set(slot, stack); setChanged(); }

  public int getSelectedSlot() { return selected; }
  public void setSelectedSlot(int slot) { selected = slot; }
  public ItemStack getSelectedItem() { return getItem(selected); }
  @Override public int getMaxStackSize() { return 99; }

  public boolean add(ItemStack stack) {
    if (stack.isEmpty()) return false;
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
        ItemStack current = getItem(i);
        if (pass == 0 && !current.isEmpty() && ItemStack.isSameItemSameComponents(current, stack)) {
          int moved = Math.min(stack.getCount(), getMaxStackSize(current) - current.getCount());
          if (moved > 0) { current.grow(moved); stack.shrink(moved); setChanged(); }
        } else if (pass == 1 && current.isEmpty()) {
          setItem(i, stack.split(Math.min(stack.getCount(), getMaxStackSize(stack))));
        }
      }
    }
    return stack.isEmpty();
  }

  public void placeItemBackInInventory(ItemStack stack) {
    if (!add(stack) && !stack.isEmpty()) player.drop(stack, false);
  }
}
