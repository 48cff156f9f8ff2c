/*
 * Wraps a backpack item stack as a fixed-size inventory whose slots mirror the stack's container
 * component. The constructor copies the saved contents into the slots. setChanged writes the slots
 * back to the component and then runs the caller's callback. The replace methods overwrite every
 * slot and the component at once, with or without that callback, while the static helpers forward
 * validation to BackpackRules or count filled saved slots.
 */
package dev.welvolin.storage;

import dev.welvolin.item.BackpackItem;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.ItemContainerContents;

public final class BackpackStorage extends SimpleContainer {
    private final ItemStack ownerStack;
    /**
     * Runs after each persist through setChanged or replaceContents; the two-argument constructor
     * supplies a no-op.
     */
    private final Runnable changed;

    public BackpackStorage(ItemStack ownerStack, BackpackItem.Tier tier) {
        this(ownerStack, tier, () -> { });
    }

    public BackpackStorage(ItemStack ownerStack, BackpackItem.Tier tier, Runnable changed) {
        super(tier.capacity());
        this.ownerStack = ownerStack;
        this.changed = changed;

        ItemContainerContents contents = ownerStack.getOrDefault(
            DataComponents.CONTAINER,
            ItemContainerContents.EMPTY
        );
        contents.copyInto(getItems());
    }

    public static boolean mayStore(ItemStack stack) {
        return BackpackRules.mayStore(stack);
    }

    public static boolean isValid(ItemStack stack, BackpackItem.Tier tier) {
        return BackpackRules.isValid(stack, tier);
    }

    public static int occupiedSlots(ItemStack stack) {
        ItemContainerContents contents = stack.getOrDefault(
            DataComponents.CONTAINER,
            ItemContainerContents.EMPTY
        );

        int count = 0;
        // Counts only non-empty saved entries, so a backpack with 3 filled slots out of 27 reports
        // 3.
        for (ItemStackTemplate ignored : contents.nonEmptyItems()) {
            count++;
        }
        return count;
    }

    @Override
    public void setChanged() {
        // With no owner stack there is nothing to persist, so the callback is skipped too.
        if (ownerStack != null) {
            ownerStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
            changed.run();
        }
    }

    public void replaceContents(List<ItemStack> contents) {
        replaceContentsWithoutNotification(contents);
        notifyContentsChanged();
    }

    public void replaceContentsWithoutNotification(List<ItemStack> contents) {
        // The list must match the slot count exactly because each slot is replaced one-for-one.
        if (contents.size() != getContainerSize()) {
            throw new IllegalArgumentException("Wrong backpack content size");
        }
        // Copying keeps the caller's stacks from being shared with the slots or the saved
        // component.
        List<ItemStack> copies = contents.stream().map(ItemStack::copy).toList();
        ItemContainerContents persisted = ItemContainerContents.fromItems(copies);
        for (int slot = 0; slot < copies.size(); slot++) {
            getItems().set(slot, copies.get(slot));
        }
        // Persists directly rather than through setChanged, so no callback runs here;
        // replaceContents runs it afterwards.
        ownerStack.set(DataComponents.CONTAINER, persisted);
    }

    public void notifyContentsChanged() {
        changed.run();
    }
}
