// Stand-in for NeoForge: BuildCreativeModeTabContentsEvent.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
  private final ResourceKey<CreativeModeTab> tabKey;
  private final CreativeModeTab tab;
  private final List<ItemStack> entries = new ArrayList<>();

  public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab tab) {
    this.tabKey = tabKey;
    this.tab = tab;
  }

  public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
  public void accept(ItemLike item) { accept(new ItemStack(item)); }

  public void accept(ItemStack stack) {
    if (stack.getCount() != 1) throw new IllegalArgumentException("The stack count must be 1");
    for (ItemStack entry : entries)
      if (ItemStack.isSameItemSameComponents(entry, stack))
        throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + tabKey);
    entries.add(stack);
  }

  public List<ItemStack> getEntries() { return Collections.unmodifiableList(entries); }
}
