// Stand-in for NeoForge: RenderTooltipEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public abstract class RenderTooltipEvent extends Event {
  /**
   * Extends Event here, not RenderTooltipEvent as in NeoForge.
   */
  public static class GatherComponents extends Event implements ICancellableEvent {
    private final ItemStack itemStack;
    private final List<Either<Component, TooltipComponent>> tooltipElements;

    public GatherComponents(ItemStack itemStack, List<Either<Component, TooltipComponent>> tooltipElements) {
      this.itemStack = itemStack; this.tooltipElements = tooltipElements;
    }

    public ItemStack getItemStack() { return itemStack; }
    public List<Either<Component, TooltipComponent>> getTooltipElements() { return tooltipElements; }
  }
}
