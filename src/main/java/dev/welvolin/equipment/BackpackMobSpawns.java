package dev.welvolin.equipment;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.neoforged.fml.ModContainer;

/**
 * As shown, assign always returns false, and register and explosion do nothing.
 */
public final class BackpackMobSpawns {
    private BackpackMobSpawns() {}

    public static void register(final ModContainer ignored) {}

    public static boolean assign(final Mob mob, final EntitySpawnReason reason, final double chance, final int maxTier) {
        return false;
    }

    public static void explosion(final Creeper creeper) {}
}
