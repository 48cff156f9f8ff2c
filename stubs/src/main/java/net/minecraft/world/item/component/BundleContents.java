// Stand-in for Minecraft 26.3: BundleContents.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record BundleContents(List<ItemStack> items) {
  public static final BundleContents EMPTY = new BundleContents(List.of());

  @Override public boolean equals(Object other) {
    return other instanceof BundleContents bundle && ItemContainerContents.fromItems(items).equals(ItemContainerContents.fromItems(bundle.items));
  }
  @Override public int hashCode() { return ItemContainerContents.fromItems(items).hashCode(); }
}
