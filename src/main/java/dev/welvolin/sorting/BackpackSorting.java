/*
 * Sorts a container by merging every non-empty slot into groups of identical item and components,
 * ordering the groups by a Mode, and laying them back out as maximum-size stacks from the first
 * slot, followed by empty slots. Before anything is written, the new layout is checked against
 * each slot's placement rules and stack limit, against the old contents for an actual change, and
 * as a multiset against the old contents so no item is gained or lost. Any failed check returns
 * false and leaves the container as it was. A BackpackStorage gets its whole contents replaced in
 * one call; other containers are written slot by slot.
 */
package dev.welvolin.sorting;

import dev.welvolin.storage.BackpackStorage;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class BackpackSorting {
    private BackpackSorting() {}

    public static boolean sort(Container container, List<Slot> slots, Mode mode) {
        // Callers must pass exactly one slot per container index, at most 54 of them, all backed
        // by this container; anything else is refused up front.
        if (slots.isEmpty() || slots.size() > 54 || slots.size() != container.getContainerSize()) return false;
        for (Slot slot : slots) if (slot.container != container) return false;
        List<ItemStack> original = new ArrayList<>(slots.size());
        List<Group> groups = new ArrayList<>();
        for (Slot slot : slots) {
            ItemStack stack = slot.getItem();
            // The pre-sort contents are kept as copies so the change and multiset checks compare
            // against the state before any write.
            original.add(stack.copy());
            if (stack.isEmpty()) continue;
            Group group = findGroup(groups, stack);
            if (group == null) {
                // The prototype is a one-item copy used as the template for the rebuilt stacks;
                // the hover name makes custom names affect order, and the unsigned hash of item
                // and components serves only as the last tie-breaker.
                group = new Group(stack.copyWithCount(1), stack.getHoverName().getString(),
                        BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(),
                        Integer.toUnsignedString(ItemStack.hashItemAndComponents(stack)), category(stack));
                groups.add(group);
            }
            // The total is a long so summing many slot counts cannot overflow.
            group.total += stack.getCount();
        }
        groups.sort(comparator(mode));
        List<ItemStack> result = new ArrayList<>(slots.size());
        for (Group group : groups) {
            long remaining = group.total;
            while (remaining > 0) {
                // Example: a group totalling 130 of an item with max stack 64 yields stacks of 64,
                // 64 and 2.
                int count = (int) Math.min(remaining, group.prototype.getMaxStackSize());
                result.add(group.prototype.copyWithCount(count));
                remaining -= count;
            }
        }
        // This can happen when slots held stacks above the item's own max size, since regrouping
        // splits them into more stacks than there are slots.
        if (result.size() > slots.size()) return false;
        while (result.size() < slots.size()) result.add(ItemStack.EMPTY);
        boolean changed = false;
        for (int i = 0; i < slots.size(); i++) {
            Slot target = slots.get(i);
            ItemStack stack = result.get(i);
            // A single stack the slot rejects, or one larger than the slot's limit for it, aborts
            // the whole sort.
            if (!stack.isEmpty() && (!target.mayPlace(stack) || stack.getCount() > target.getMaxStackSize(stack))) return false;
            if (!sameStack(original.get(i), stack)) changed = true;
        }
        // An already sorted container returns false here, so callers can tell a no-op from a real
        // change.
        if (!changed || !sameMultiset(original, result)) return false;
        if (container instanceof BackpackStorage storage) storage.replaceContents(result);
        else for (int i = 0; i < slots.size(); i++) slots.get(i).set(result.get(i).copy());
        return true;
    }

    private static Group findGroup(List<Group> groups, ItemStack stack) {
        for (Group group : groups) if (ItemStack.isSameItemSameComponents(group.prototype, stack)) return group;
        return null;
    }

    private static Comparator<Group> comparator(Mode mode) {
        // Root-locale collation with canonical decomposition treats composed and decomposed forms
        // of the same accented name as equal; ties then fall to registry id and finally the
        // component hash.
        Collator collator = Collator.getInstance(Locale.ROOT);
        collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        Comparator<Group> name = (left, right) -> {
            int value = collator.compare(left.name, right.name);
            if (value == 0) value = left.registryId.compareTo(right.registryId);
            if (value == 0) value = left.variantKey.compareTo(right.variantKey);
            return value;
        };
        return switch (mode) {
            case ALPHABETICAL -> name;
            case CATEGORY -> Comparator.<Group>comparingInt(group -> group.category).thenComparing(name);
            // Quantity mode puts the largest totals first, breaking ties by name.
            case QUANTITY -> Comparator.<Group>comparingLong(group -> group.total).reversed().thenComparing(name);
        };
    }

    /**
     * Checks run in order and the first match wins, so for example the block item for iron ore
     * lands in 3 before its "ore" path could reach 7; anything unmatched is 8.
     */
    private static int category(ItemStack stack) {
        if (stack.is(ItemTags.PICKAXES) || stack.is(ItemTags.AXES) || stack.is(ItemTags.SHOVELS) || stack.is(ItemTags.HOES)) return 0;
        if (stack.is(ItemTags.SWORDS) || stack.is(ItemTags.SPEARS) || stack.is(ItemTags.BOW_ENCHANTABLE)
                || stack.is(ItemTags.CROSSBOW_ENCHANTABLE) || stack.is(ItemTags.TRIDENT_ENCHANTABLE)
                || stack.is(ItemTags.MACE_ENCHANTABLE)) return 1;
        if (stack.is(ItemTags.ARMOR_ENCHANTABLE)) return 2;
        if (stack.getItem() instanceof BlockItem) return 3;
        if (stack.has(DataComponents.FOOD)) return 4;
        if (stack.has(DataComponents.POTION_CONTENTS)) return 5;
        if (stack.is(Items.BOOK) || stack.is(Items.ENCHANTED_BOOK) || stack.is(Items.WRITABLE_BOOK) || stack.is(Items.WRITTEN_BOOK)) return 6;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String path = id.getPath();
        // Only vanilla-namespace ids are matched by these path patterns; other namespaces fall
        // through to 8.
        if ("minecraft".equals(id.getNamespace()) && (path.contains("ingot") || path.contains("nugget") || path.contains("ore")
                || path.startsWith("raw_") || path.endsWith("_gem") || path.endsWith("_shard") || path.endsWith("_crystal")
                || path.endsWith("_dust") || path.endsWith("_fragment"))) return 7;
        return 8;
    }

    private static boolean sameStack(ItemStack left, ItemStack right) {
        return left.getCount() == right.getCount() && ItemStack.isSameItemSameComponents(left, right);
    }

    /**
     * Each old stack consumes its count from matching stacks in a copy of the new list; it fails
     * if any count is left unmatched or anything is left over. Example: old stacks of 30 and 40
     * stone against new 64 and 6: 30 leaves 34 in the first, then 40 takes those 34 plus 6 from
     * the second, leaving all empty.
     */
    private static boolean sameMultiset(List<ItemStack> before, List<ItemStack> after) {
        List<ItemStack> remaining = new ArrayList<>(after.size());
        for (ItemStack stack : after) remaining.add(stack.copy());
        for (ItemStack stack : before) {
            int needed = stack.getCount();
            for (int i = 0; i < remaining.size() && needed > 0; i++) {
                ItemStack candidate = remaining.get(i);
                if (!ItemStack.isSameItemSameComponents(stack, candidate)) continue;
                int moved = Math.min(needed, candidate.getCount());
                needed -= moved;
                remaining.set(i, candidate.copyWithCount(candidate.getCount() - moved));
            }
            if (needed != 0) return false;
        }
        return remaining.stream().allMatch(ItemStack::isEmpty);
    }

    /**
     * One group per distinct item and components; total is the summed count across all slots, and
     * the other fields feed the comparators.
     */
    private static final class Group {
        private final ItemStack prototype;
        private final String name;
        private final String registryId;
        private final String variantKey;
        private final int category;
        private long total;

        private Group(ItemStack prototype, String name, String registryId, String variantKey, int category) {
            this.prototype = prototype;
            this.name = name;
            this.registryId = registryId;
            this.variantKey = variantKey;
            this.category = category;
        }
    }

    public enum Mode { ALPHABETICAL, CATEGORY, QUANTITY }
}
