/*
 * Limits backpack equipment to players, armor stands, zombies and creepers, and reaches an
 * entity's state by casting the entity to BackpackEquipmentHolder. of throws for any other entity,
 * while find returns null for those entities and for removed ones. register only starts the
 * lifecycle hooks.
 */
package dev.welvolin.platform;

import dev.welvolin.equipment.BackpackEquipmentState;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;

public final class FabricBackpackEquipment {
    private FabricBackpackEquipment() {
    }

    public static boolean supports(Entity entity) {
        return entity instanceof Player || entity instanceof ArmorStand || entity instanceof Zombie
                || entity instanceof Creeper;
    }

    public static BackpackEquipmentState find(Entity entity) {
        return supports(entity) && !entity.isRemoved() ? of(entity) : null;
    }

    public static BackpackEquipmentState of(Entity entity) {
        if (!supports(entity)) throw new IllegalArgumentException("Unsupported backpack equipment entity");
        // The cast assumes each supported entity implements BackpackEquipmentHolder; otherwise it
        // throws ClassCastException.
        return ((BackpackEquipmentHolder) entity).welvolin$getEquipment();
    }

    public static void register() {
        BackpackLifecycle.register();
    }
}
