// Stand-in for Minecraft 26.3: SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a fixed-size list of slots; setChanged does nothing in this stub, unlike Minecraft, where
 * it notifies the container's listeners.
 */
public class SimpleContainer implements Container {
  private final NonNullList<ItemStack> items;

  public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

  public NonNullList<ItemStack> getItems() { return items; }
  @Override public int getContainerSize() { return items.size(); }
  @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
  @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

  @Override public ItemStack removeItem(int slot, int amount) {
    ItemStack stack = getItem(slot);
    if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
    ItemStack result = stack.split(amount);
    if (stack.isEmpty()) items.set(slot, ItemStack.EMPTY);
    setChanged();
    return result;
  }

  @Override public ItemStack removeItemNoUpdate(int slot) {
    ItemStack stack = getItem(slot);
    if (stack.isEmpty()) return ItemStack.EMPTY;
    items.set(slot, ItemStack.EMPTY);
    return stack;
  }

  @Override public void setItem(int slot, ItemStack stack) {
    items.set(slot, stack);
    stack.limitSize(getMaxStackSize(stack));
    setChanged();
  }

  @Override public void setChanged() {}
}
