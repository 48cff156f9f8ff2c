/*
 * Gives players, armor stands, zombies and creepers a backpack equipment state, read through a
 * cast to BackpackEquipmentHolder, and keeps a player's backpack consistent across respawn and
 * death through two NeoForge event listeners. On player clone, the old entity's state is saved to
 * a tag and loaded into the new entity. After a death without keepInventory, that tag's "item"
 * entry is removed first, but only when the old state is readable. When a player's drops are
 * gathered without keepInventory, the stack in slot 0 is taken out and added to the drops at the
 * player's position.
 */
package dev.welvolin.platform;

import dev.welvolin.equipment.BackpackEquipmentState;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class NeoForgeBackpackEquipment {
    private NeoForgeBackpackEquipment() {}

    public static boolean supports(Entity entity) {
        return entity instanceof Player
                || entity instanceof ArmorStand
                || entity instanceof Zombie
                || entity instanceof Creeper;
    }

    public static BackpackEquipmentState find(Entity entity) {
        // Unlike of, this returns null instead of throwing, both for unsupported types and for
        // entities already removed from the world.
        return supports(entity) && !entity.isRemoved() ? of(entity) : null;
    }

    public static BackpackEquipmentState of(Entity entity) {
        if (!supports(entity)) throw new IllegalArgumentException("Unsupported backpack equipment entity");
        // The cast succeeds only if the supported entity class implements BackpackEquipmentHolder;
        // otherwise it throws ClassCastException.
        return ((BackpackEquipmentHolder) entity).welvolin$getEquipment();
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener((PlayerEvent.Clone event) -> {
            // Client-side clones return here, so state is only copied on the server.
            if (!(event.getEntity().level() instanceof ServerLevel level)) return;
            BackpackEquipmentState original = of(event.getOriginal());
            BackpackEquipmentState clone = of(event.getEntity());
            CompoundTag tag = original.save(event.getOriginal().registryAccess());
            // The removal is skipped whenever the old state is not readable, even after a death.
            if (original.readable() && event.isWasDeath() && !level.getGameRules().get(GameRules.KEEP_INVENTORY)) tag.remove("item");
            clone.load(event.getEntity().registryAccess(), tag);
        });
        NeoForge.EVENT_BUS.addListener((LivingDropsEvent event) -> {
            if (!(event.getEntity() instanceof Player player)
                    || !(player.level() instanceof ServerLevel level)
                    || level.getGameRules().get(GameRules.KEEP_INVENTORY)) return;
            // Taking the stack out of slot 0 hands it to the drop list as a world item; an empty
            // slot adds nothing.
            ItemStack stack = of(player).removeItemNoUpdate(0);
            if (!stack.isEmpty()) event.getDrops().add(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
        });
    }
}
