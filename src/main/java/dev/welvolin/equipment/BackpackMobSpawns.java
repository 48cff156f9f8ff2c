package dev.welvolin.equipment;

import dev.welvolin.WelvoLin;
import dev.welvolin.platform.NeoForgeBackpackEquipment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Gives naturally spawned zombies and creepers a backpack as BackpackMobConfig sets out, and drops
 * a creeper's backpack where it explodes.
 */
public final class BackpackMobSpawns {
    private BackpackMobSpawns() {}

    public static void register(final ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, BackpackMobConfig.SPEC);
        NeoForge.EVENT_BUS.addListener((FinalizeSpawnEvent event) -> {
            if (!BackpackMobConfig.ENABLED.get()) return;
            Mob mob = event.getEntity();
            double chance = mob instanceof Creeper ? BackpackMobConfig.CREEPER_CHANCE.get() : BackpackMobConfig.ZOMBIE_CHANCE.get();
            assign(mob, event.getSpawnType(), chance, BackpackMobConfig.MAX_TIER.get());
        });
    }

    /**
     * Rolls once per mob, and only for natural spawns of zombies and creepers. The tier is chosen
     * from leather up to maxTier; ender is never chosen. Returns whether a backpack was given.
     */
    public static boolean assign(final Mob mob, final EntitySpawnReason reason, final double chance, final int maxTier) {
        if (reason != EntitySpawnReason.NATURAL || !(mob instanceof Zombie || mob instanceof Creeper)
                || mob.level().isClientSide()) return false;
        BackpackEquipmentState state = NeoForgeBackpackEquipment.of(mob);
        if (state.spawnRolled()) return false;
        state.markSpawnRolled();
        if (!state.getItem(0).isEmpty() || mob.level().getRandom().nextDouble() >= chance) return false;
        var item = switch (mob.level().getRandom().nextInt(Math.clamp(maxTier, 0, 3) + 1)) {
            case 0 -> WelvoLin.LEATHER_BACKPACK.get();
            case 1 -> WelvoLin.IRON_BACKPACK.get();
            case 2 -> WelvoLin.DIAMOND_BACKPACK.get();
            default -> WelvoLin.NETHERITE_BACKPACK.get();
        };
        state.setItem(0, new ItemStack(item));
        return true;
    }

    /**
     * The creeper is already gone, so its worn backpack drops where it exploded.
     */
    public static void explosion(final Creeper creeper) {
        if (!(creeper.level() instanceof ServerLevel level)) return;
        ItemStack stack = NeoForgeBackpackEquipment.of(creeper).removeItemNoUpdate(0);
        if (stack.isEmpty()) return;
        ItemEntity drop = new ItemEntity(level, creeper.getX(), creeper.getY(), creeper.getZ(), stack);
        drop.setDefaultPickUpDelay();
        level.addFreshEntity(drop);
    }
}
