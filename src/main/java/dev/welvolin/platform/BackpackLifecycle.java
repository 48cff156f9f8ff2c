/*
 * Keeps backpack equipment in step with player death and respawn on the server. register hooks
 * Fabric's after-death and player-copy events. On a death copy, the original's slot 0 stack is
 * dropped unless keepInventory is on, and the original's state is then saved to NBT and loaded
 * into the replacement player. drop moves slot 0 into an item entity at the player's position and
 * puts the stack back if the world rejects that entity.
 */
package dev.welvolin.platform;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class BackpackLifecycle {
    private BackpackLifecycle() {
    }

    public static void register() {
        // alive is negated, so copyState receives true only when the copy follows a death.
        ServerPlayerEvents.COPY_FROM.register((original, replacement, alive) ->
                copy(original, replacement, !alive));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof Player player) drop(player);
        });
    }

    public static void copy(ServerPlayer original, ServerPlayer replacement, boolean death) {
        copyState(original, replacement, death);
    }

    public static void copyState(Player original, Player replacement, boolean death) {
        // Only a server-side replacement is handled.
        if (!(replacement.level() instanceof ServerLevel level)) return;
        var source = FabricBackpackEquipment.of(original);
        // If the death event already emptied slot 0, this drop finds an empty stack and returns
        // early.
        if (source.readable() && death && !level.getGameRules().get(GameRules.KEEP_INVENTORY))
            drop(original);
        // Saving after the drop means the replacement never receives the stack that was just
        // dropped.
        CompoundTag tag = source.save(original.registryAccess());
        FabricBackpackEquipment.of(replacement).load(replacement.registryAccess(), tag);
    }

    public static void drop(Player player) {
        if (!(player.level() instanceof ServerLevel level)
                || level.getGameRules().get(GameRules.KEEP_INVENTORY)) return;
        var state = FabricBackpackEquipment.of(player);
        ItemStack stack = state.removeItemNoUpdate(0);
        if (stack.isEmpty()) return;
        var item = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), stack);
        // The default delay stops the stack from being picked up again at once.
        item.setDefaultPickUpDelay();
        // Put the stack back if the world refused the dropped entity
        if (!level.addFreshEntity(item)) state.setItem(0, stack);
    }
}
