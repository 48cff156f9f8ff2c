/*
 * Builds tooltip views of stored contents: a compact list that merges identical stacks into one
 * icon with a summed count, and a full slot grid padded with empty stacks.
 */
package dev.welvolin.tooltip;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.ItemContainerContents;

public final class BackpackPreview {
    private BackpackPreview() {
    }

    public static List<Entry> compact(ItemContainerContents contents) {
        ArrayList<Entry> groups = new ArrayList<>();
        for (ItemStackTemplate template : contents.nonEmptyItems()) {
            ItemStack stack = template.create();
            // A linear search over earlier groups keeps them in first-seen order; stacks of 64
            // stone, 32 stone and 1 dirt give stone 96, then dirt 1.
            int found = -1;
            for (int i = 0; i < groups.size(); i++) {
                if (ItemStack.isSameItemSameComponents(groups.get(i).icon(), stack)) {
                    found = i;
                    break;
                }
            }
            if (found < 0) {
                // The icon is a one-item copy, and the running total is kept in count, held as a
                // long.
                groups.add(new Entry(stack.copyWithCount(1), stack.getCount()));
            } else {
                Entry previous = groups.get(found);
                groups.set(found, new Entry(previous.icon(), previous.count() + stack.getCount()));
            }
        }
        return List.copyOf(groups);
    }

    public static List<ItemStack> grid(ItemContainerContents contents, int capacity) {
        // Slots start empty, so unfilled positions up to capacity appear as blank cells.
        NonNullList<ItemStack> slots = NonNullList.withSize(capacity, ItemStack.EMPTY);
        contents.copyInto(slots);
        return List.copyOf(slots);
    }

    public record Entry(ItemStack icon, long count) {
    }
}
