/*
 * Turns a BackpackOpenContext into the backpack stack, the container it shows and a validity
 * check, then opens the backpack menu for a server player. The resolve method picks the source by
 * context kind: held in a hand, equipped, placed as a block, or worn by an armor stand. open calls
 * resolve and builds a menu provider that carries the context, the tier and one random transfer
 * session. Once the menu is open, it tells the menu so the opening sound can play. The valid
 * supplier is captured once and re-run by the menu's stillValid. Every condition in it compares
 * against the exact stack object seen at resolve time.
 */
package dev.welvolin.menu;

import dev.welvolin.block.BackpackBlockEntity;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.platform.FabricBackpackEquipment;
import dev.welvolin.storage.BackpackRules;
import dev.welvolin.storage.BackpackStorage;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * valid is evaluated again on each check and compares stacks by identity, so putting even an equal
 * copy of the backpack into the same place ends access.
 */
public record BackpackAccess(ItemStack stack, Container storage, BooleanSupplier valid) {
    /**
     * Returns null when no branch matches the kind, the target is gone or out of reach, or the
     * stack fails validStack; the HAND branch goes through create, which chooses the ender storage
     * for that tier.
     */
    public static BackpackAccess resolve(Player player, BackpackOpenContext context) {
        if (context.kind() == BackpackOpenContext.Kind.HAND) {
            var stack = player.getItemInHand(context.hand());
            // The empty Runnable gives BackpackStorage no extra change callback.
            return create(player, stack, () -> player.getItemInHand(context.hand()) == stack && player.isAlive(), () -> {});
        }
        if (context.kind() == BackpackOpenContext.Kind.EQUIPPED) {
            var state = FabricBackpackEquipment.of(player);
            var stack = state.getItem(0);
            if (!(stack.getItem() instanceof BackpackItem)) return null;
            // Storage comes from the equipment state's storage(player) rather than from create;
            // the resolve-time check here is only the item type, and validStack is left to valid,
            // which open tests before opening.
            return new BackpackAccess(stack, state.storage(player), () -> player.isAlive() && state.getItem(0) == stack && validStack(stack));
        }
        if (context.kind() == BackpackOpenContext.Kind.PLACED) {
            var position = context.position();
            // The loaded-chunk test runs first so the block entity is only looked up at a loaded
            // position; a reach buffer of 0 allows no distance beyond the normal interaction
            // range.
            if (!player.level().hasChunkAt(position)
                    || !player.isWithinBlockInteractionRange(position, 0) || !(player.level().getBlockEntity(position) instanceof BackpackBlockEntity block))
                return null;
            var stack = block.backpack();
            if (!validStack(stack)) return null;
            // Repeats every resolve-time check and also requires the same block entity object at
            // the position, holding the same stack object, so breaking or replacing the block
            // makes access invalid.
            return new BackpackAccess(stack, block.storage(player), () -> player.isAlive() && !block.isRemoved()
                    && player.level() == block.getLevel() && player.isWithinBlockInteractionRange(position, 0)
                    && player.level().hasChunkAt(position) && player.level().getBlockEntity(position) == block
                    && block.backpack() == stack && validStack(stack));
        }
        if (context.kind() == BackpackOpenContext.Kind.ARMOR_STAND) {
            // The entity is looked up by network id in the player's own level, so a stand in
            // another level is not found.
            if (!(player.level().getEntity(context.entityId()) instanceof ArmorStand stand) || !player.isWithinEntityInteractionRange(stand, 0))
                return null;
            var state = FabricBackpackEquipment.of(stand);
            var stack = state.getItem(0);
            if (!validStack(stack)) return null;
            // Valid only while the same stand is present, in reach, in the player's level and
            // still wears the identical stack.
            return new BackpackAccess(stack, state.storage(player), () -> player.isAlive()
                    && !stand.isRemoved()
                    && player.level() == stand.level()
                    && player.isWithinEntityInteractionRange(stand, 0)
                    && state.getItem(0) == stack
                    && validStack(stack));
        }
        return null;
    }
    /**
     * A backpack counts only as a single item whose BackpackRules check passes for its own tier; a
     * stack of two fails at once.
     */
    public static boolean validStack(ItemStack stack) {
        return stack.getCount() == 1 && stack.getItem() instanceof BackpackItem item && BackpackRules.isValid(stack, item.tier());
    }
    /**
     * The ender tier uses the player's vanilla ender chest inventory, so changed only reaches
     * BackpackStorage; the caller's valid is wrapped so validStack is tested on every call too.
     */
    public static BackpackAccess create(Player player, ItemStack stack, BooleanSupplier valid, Runnable changed) {
        if (!validStack(stack)) return null;
        var item = (BackpackItem) stack.getItem();
        var storage = item.tier() == BackpackItem.Tier.ENDER ? player.getEnderChestInventory() : new BackpackStorage(stack, item.tier(), changed);
        return new BackpackAccess(stack, storage, () -> valid.getAsBoolean() && validStack(stack));
    }
    /**
     * Returns true only when the player's open menu is a BackpackMenu after openMenu; spectators,
     * dead players, unresolved contexts and invalid access return false before any menu is built.
     */
    public static boolean open(ServerPlayer player, BackpackOpenContext context) {
        if (player.isSpectator() || !player.isAlive()) return false;
        var access = resolve(player, context);
        if (access == null || !access.valid.getAsBoolean()) return false;
        var item = (BackpackItem) access.stack.getItem();
        // One random value goes both into the client's opening data and into the server menu, so
        // both sides hold the same session number.
        long transferSession = ThreadLocalRandom.current().nextLong();
        var provider = new ExtendedMenuProvider<BackpackMenuData>() {
            @Override public Component getDisplayName() { return access.stack.getHoverName(); }
            @Override public BackpackMenuData getScreenOpeningData(ServerPlayer actor) {
                return new BackpackMenuData(context, item.tier(), transferSession);
            }
            @Override public BackpackMenu createMenu(int id, Inventory inventory, Player actor) {
                return new BackpackMenu(id, inventory, context, access, item.tier(), transferSession);
            }
        };
        // NeoForge's menu type reads the opening data that this form of openMenu writes.
        player.openMenu(provider, buffer -> BackpackMenuData.STREAM_CODEC.encode(buffer, provider.getScreenOpeningData(player)));
        // Opening feedback is sent only when the player's current menu really is a backpack menu
        // after the open call.
        if (player.containerMenu instanceof BackpackMenu menu) {
            menu.onOpened(player);
            return true;
        }
        return false;
    }
}
