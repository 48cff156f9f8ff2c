package dev.welvolin.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes a backpack's contents, preserving arbitrary stacks (custom
 * name, enchantments, durability, ...) exactly like a chest would.
 */
public final class BackpackContents {
    public static final String ITEMS = "Items";

    private BackpackContents() {
    }

    /**
     * A missing tag or an Items entry of the wrong type yields a fresh empty list, so callers
     * never need a null check.
     */
    private static ListTag rawList(ItemStack backpack) {
        CompoundTag tag = backpack.m_41783_();
        // 9 = list tag, 10 = compound tag
        return (tag != null && tag.m_128425_(ITEMS, 9)) ? tag.m_128437_(ITEMS, 10) : new ListTag();
    }

    /** Loads the contents into a list of exactly {@code size} slots. */
    public static NonNullList<ItemStack> read(ItemStack backpack, int size) {
        // The list is pre-filled with empty stacks so slots absent from NBT stay empty. Stored
        // stacks whose slot is at or beyond size are not loaded; hasOverflow reports them.
        NonNullList<ItemStack> items = NonNullList.m_122780_(size, ItemStack.f_41583_);
        CompoundTag tag = backpack.m_41783_();
        if (tag != null && tag.m_128425_(ITEMS, 9)) {
            ContainerHelper.m_18980_(tag, items);
        }
        return items;
    }

    /** All non-empty stacks in stored order, regardless of capacity. */
    public static List<ItemStack> nonEmpty(ItemStack backpack) {
        List<ItemStack> result = new ArrayList<>();
        ListTag list = rawList(backpack);
        for (int i = 0; i < list.size(); i++) {
            // Slot numbers are ignored here, so results follow list order and include stacks
            // beyond capacity.
            ItemStack stack = ItemStack.m_41712_(list.m_128728_(i));
            if (!stack.m_41619_()) {
                result.add(stack);
            }
        }
        return result;
    }

    public static boolean isEmpty(ItemStack backpack) {
        return nonEmpty(backpack).isEmpty();
    }

    public static int occupiedSlots(ItemStack backpack) {
        return nonEmpty(backpack).size();
    }

    /** True if any non-empty item sits in a slot beyond the current capacity. */
    public static boolean hasOverflow(ItemStack backpack, int capacity) {
        ListTag list = rawList(backpack);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Slot is stored as a signed byte; masking reads it as unsigned, so a stored -56
            // becomes slot 200.
            int slot = entry.m_128445_("Slot") & 255;
            if (slot >= capacity && !ItemStack.m_41712_(entry).m_41619_()) {
                return true;
            }
        }
        return false;
    }

    /** Saves a list of stacks (one per slot) into the backpack's NBT. */
    public static void write(ItemStack backpack, List<ItemStack> items) {
        NonNullList<ItemStack> copy = NonNullList.m_122780_(items.size(), ItemStack.f_41583_);
        for (int i = 0; i < items.size(); i++) {
            copy.set(i, items.get(i).m_41777_());
        }
        CompoundTag tag = backpack.m_41784_();
        // Old items are removed first because writing an all-empty list adds no Items key, which
        // would otherwise leave stale contents behind.
        tag.m_128473_(ITEMS);
        ContainerHelper.m_18976_(tag, copy, false);
        // An emptied backpack carries no leftover empty tag.
        if (tag.m_128456_()) {
            backpack.m_41751_(null);
        }
    }

    public static void clear(ItemStack backpack) {
        CompoundTag tag = backpack.m_41783_();
        if (tag != null) {
            tag.m_128473_(ITEMS);
            if (tag.m_128456_()) {
                backpack.m_41751_(null);
            }
        }
    }
}
