// Stand-in for Minecraft 26.3: ItemContainerContents.
package net.minecraft.world.item.component;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.*;

public final class ItemContainerContents {
  public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
  private final List<ItemStack> items;

  private ItemContainerContents(List<ItemStack> items) { this.items = items; }

  /**
   * Lists of any length are accepted here, while Minecraft rejects more than 256 slots after
   * trimming trailing empty stacks.
   */
  public static ItemContainerContents fromItems(List<ItemStack> stacks) {
    int end = stacks.size();
    while (end > 0 && stacks.get(end - 1).isEmpty()) end--;
    List<ItemStack> copies = new ArrayList<>(end);
    for (int i = 0; i < end; i++) copies.add(stacks.get(i).copy());
    return end == 0 ? EMPTY : new ItemContainerContents(List.copyOf(copies));
  }

  public void copyInto(NonNullList<ItemStack> target) {
    for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
  }

  public Stream<ItemStack> itemCopies() { return items.stream().map(ItemStack::copy); }

  public Iterable<ItemStackTemplate> nonEmptyItems() {
    return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStackTemplate::fromNonEmptyStack).toList();
  }

  @Override public boolean equals(Object other) {
    if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) return false;
    for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), contents.items.get(i))) return false;
    return true;
  }

  @Override public int hashCode() {
    int hash = 1;
    for (ItemStack stack : items) hash = hash * 31 + ItemStack.hashItemAndComponents(stack) * 7 + stack.getCount();
    return hash;
  }
}
