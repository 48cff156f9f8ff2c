/*
 * Caches, by entity id, the backpack appearance sent by the server, together with an ItemStack
 * built from it for rendering. Every accept and lookup first compares the current client level and
 * empties the cache when it has changed. Lookups also require the stored UUID to match the entity,
 * so an id reused by another entity never shows the old backpack.
 */
package dev.welvolin.client;

import dev.welvolin.WelvoLin;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.network.BackpackNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

public final class ClientBackpackEquipment {
    private static ClientLevel level;
    private static final Map<Integer, Entry> appearances = new HashMap<>();

    private ClientBackpackEquipment() {}

    public static void clear() {
        level = null;
        appearances.clear();
    }

    public static void forget(Entity entity) {
        Entry old = appearances.get(entity.getId());
        // This only removes the entry when it belongs to this entity's UUID, so a newer entity
        // that reused the id keeps its entry.
        if (old != null && old.appearance().uuid().equals(entity.getUUID())) appearances.remove(entity.getId());
    }

    // When the client level changes, cached entity ids are dropped so they
    // don't carry over into the new world.
    private static void currentLevel() {
        ClientLevel current = Minecraft.getInstance().level;
        if (current != level) {
            level = current;
            appearances.clear();
        }
    }

    public static void accept(BackpackNetwork.Appearance appearance) {
        currentLevel();
        // Packets for another dimension, or arriving with no level loaded, are dropped.
        if (level == null || !level.dimension().identifier().equals(appearance.dimension())) return;

        Entry old = appearances.get(appearance.entityId());
        // An identical appearance keeps the stack that was already built.
        if (old != null && old.appearance().equals(appearance)) return;

        ItemStack stack = ItemStack.EMPTY;
        // Tiers 0 to 4 map to leather through ender. Any other tier caches the appearance with an
        // empty stack, so get and visible still answer from it.
        if (appearance.tier() >= 0 && appearance.tier() <= 4) {
            BackpackItem item = switch (appearance.tier()) {
                case 0 -> WelvoLin.LEATHER_BACKPACK.get();
                case 1 -> WelvoLin.IRON_BACKPACK.get();
                case 2 -> WelvoLin.DIAMOND_BACKPACK.get();
                case 3 -> WelvoLin.NETHERITE_BACKPACK.get();
                default -> WelvoLin.ENDER_BACKPACK.get();
            };
            stack = new ItemStack(item);
            // The dye is set only when dyed is true; otherwise the item keeps its default look.
            if (appearance.dyed()) stack.set(DataComponents.DYED_COLOR, new DyedItemColor(appearance.color()));
        }
        appearances.put(appearance.entityId(), new Entry(appearance, stack));
    }

    private static Entry entry(Entity entity) {
        currentLevel();
        Entry entry = appearances.get(entity.getId());
        return entry != null && entry.appearance().uuid().equals(entity.getUUID()) ? entry : null;
    }

    public static BackpackNetwork.Appearance get(Entity entity) {
        Entry entry = entry(entity);
        return entry == null ? null : entry.appearance();
    }

    public static ItemStack renderStack(Entity entity) {
        Entry entry = entry(entity);
        return entry == null ? ItemStack.EMPTY : entry.stack();
    }

    public static boolean visible(Entity entity) {
        BackpackNetwork.Appearance appearance = get(entity);
        // An entity with no known appearance counts as visible.
        return appearance == null || appearance.visible();
    }

    private record Entry(BackpackNetwork.Appearance appearance, ItemStack stack) {}
}
