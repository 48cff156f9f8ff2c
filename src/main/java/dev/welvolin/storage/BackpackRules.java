/*
 * Decides which item stacks may go into a backpack and whether a backpack stack's saved contents
 * are acceptable. mayInsert and mayStore reject backpacks, bundles, shulker boxes and anything
 * holding bundle contents. They allow a container component only on a short list of plain
 * containers, whose nested items are checked recursively up to a fixed depth. isValid applies the
 * same per-item checks to a backpack's saved contents, adding a recovery-marker check, an
 * empty-only rule for the ender tier and a capacity check.
 */
package dev.welvolin.storage;

import dev.welvolin.item.BackpackItem;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;

public final class BackpackRules {
    /**
     * Nesting limit for stored containers: a stack with container contents at this depth or deeper
     * is rejected even if its contents would pass.
     */
    private static final int MAX_CONTAINER_DEPTH = 8;

    private BackpackRules() {
    }

    /**
     * The ender tier skips the usual rules and refuses only other ender-tier backpacks, so bundles
     * or shulker boxes are accepted there; every other tier uses mayStore.
     */
    public static boolean mayInsert(ItemStack stack, BackpackItem.Tier tier) {
        if (tier != BackpackItem.Tier.ENDER) {
            return mayStore(stack);
        }
        if (stack.getItem() instanceof BackpackItem backpack && backpack.tier() == BackpackItem.Tier.ENDER) {
            return false;
        }
        return true;
    }

    public static boolean mayStore(ItemStack stack) {
        if (stack.isEmpty()) {
            return true;
        }

        return !(stack.getItem() instanceof BackpackItem)
            && !stack.is(ItemTags.BUNDLES)
            && !stack.is(ItemTags.SHULKER_BOXES)
            && allowedComponents(
                stack.getItem(),
                stack.has(DataComponents.BUNDLE_CONTENTS),
                stack.get(DataComponents.CONTAINER),
                0
            );
    }

    /**
     * Template form for items already inside a container component; depth counts the container
     * levels above this item.
     */
    private static boolean mayStore(ItemStackTemplate stack, int depth) {
        Holder<Item> item = stack.item();
        return !(item.value() instanceof BackpackItem)
            && !item.is(ItemTags.BUNDLES)
            && !item.is(ItemTags.SHULKER_BOXES)
            && allowedComponents(
                item.value(),
                stack.get(DataComponents.BUNDLE_CONTENTS) != null,
                stack.get(DataComponents.CONTAINER),
                depth
            );
    }

    private static boolean allowedComponents(
        Item item,
        boolean hasBundleContents,
        ItemContainerContents contents,
        int depth
    ) {
        if (hasBundleContents) {
            return false;
        }
        // A plain item with no container passes at any depth, so only container stacks reach the
        // allow list and depth limit; a chest holding a barrel holding stone checks the barrel at
        // depth 1 and the stone at depth 2.
        if (contents == null) {
            return true;
        }
        if (!safeVanillaContainer(item) || depth >= MAX_CONTAINER_DEPTH) {
            return false;
        }

        for (ItemStackTemplate nested : contents.nonEmptyItems()) {
            if (!mayStore(nested, depth + 1)) {
                return false;
            }
        }
        return true;
    }

    private static boolean safeVanillaContainer(Item item) {
        return item == Items.CHEST
            || item == Items.TRAPPED_CHEST
            || item == Items.ENDER_CHEST
            || item == Items.BARREL
            || item == Items.CHEST_MINECART;
    }

    public static boolean isValid(ItemStack backpack, BackpackItem.Tier tier) {
        CustomData customData = backpack.get(DataComponents.CUSTOM_DATA);
        // A stack whose custom data carries this key is never valid, whatever it holds.
        if (customData != null && customData.copyTag().contains("welvolin_recovery")) {
            return false;
        }

        ItemContainerContents contents = backpack.getOrDefault(
            DataComponents.CONTAINER,
            ItemContainerContents.EMPTY
        );

        // Ender backpacks are valid only when no saved slot holds anything.
        if (tier == BackpackItem.Tier.ENDER) {
            return !contents.nonEmptyItems().iterator().hasNext();
        }

        for (ItemStackTemplate stack : contents.nonEmptyItems()) {
            if (!mayStore(stack, 0)) {
                return false;
            }
        }
        return !hasOverflow(contents, tier.capacity());
    }

    /**
     * Slots at index capacity and beyond must all be empty; with capacity 27, an item saved in
     * slot 30 makes this true.
     */
    private static boolean hasOverflow(ItemContainerContents contents, int capacity) {
        return contents.itemCopies().skip(capacity).anyMatch(stack -> !stack.isEmpty());
    }
}
