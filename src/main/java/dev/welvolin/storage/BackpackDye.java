package dev.welvolin.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Dye color storage. A dyed backpack carries the color in its
 * {@code display.color} tag, the same format vanilla leather armor uses.
 * Undyed stacks store no color.
 */
public final class BackpackDye {
    private BackpackDye() {
    }

    public static boolean has(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        // 99 = any numeric tag
        return display != null && display.m_128425_("color", 99);
    }

    public static int rgb(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        // If no color is stored, this returns white (0xFFFFFF).
        return (display != null && display.m_128425_("color", 99))
                ? display.m_128451_("color") : 0xFFFFFF;
    }

    public static void set(ItemStack stack, int rgb) {
        // Creates display if it is missing and stores the full int unmasked.
        stack.m_41698_("display").m_128405_("color", rgb);
    }

    /** Removes the dye, returning the stack to its undyed default. */
    public static void clear(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        if (display != null) {
            display.m_128473_("color");
            // Display is removed only when color was its last entry, so other display data such as
            // a custom name survives.
            if (display.m_128456_()) {
                stack.m_41749_("display");
            }
        }
        // Drop the stack's tag entirely once nothing is left in it.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }
}
