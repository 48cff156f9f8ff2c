// Stand-in for Minecraft 26.3: ItemStackTemplate.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;

public final class ItemStackTemplate {
  private final ItemStack stack;

  private ItemStackTemplate(ItemStack stack) { this.stack = stack; }

  public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) { return new ItemStackTemplate(stack.copy()); }

  public Holder<Item> item() { return stack.getItem().builtInRegistryHolder(); }
  public int count() { return stack.getCount(); }
  public <T> T get(DataComponentType<? extends T> type) { return stack.get(type); }
  public ItemStack create() { return stack.copy(); }
}
