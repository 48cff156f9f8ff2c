package dev.welvolin.tooltip;

import dev.welvolin.item.BackpackItem;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Tooltip payload for backpack items.
 *
 * @param contents backpack item contents
 * @param tier backpack tier
 */
public record BackpackTooltip(ItemContainerContents contents, BackpackItem.Tier tier) implements TooltipComponent {
}
