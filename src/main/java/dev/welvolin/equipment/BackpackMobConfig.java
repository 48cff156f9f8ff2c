/*
 * Builds the server config spec that controls backpacks on naturally spawned mobs: an on/off
 * switch, a spawn chance for zombies and one for creepers, each limited to 0 to 1, and a highest
 * tier from 0 to 3. All of it is built once, when the class loads.
 */
package dev.welvolin.equipment;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BackpackMobConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.DoubleValue ZOMBIE_CHANCE;
    public static final ModConfigSpec.DoubleValue CREEPER_CHANCE;
    public static final ModConfigSpec.IntValue MAX_TIER;

    static {
            ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
            builder.push("mob_backpacks");
            ENABLED = builder.comment("Allow natural zombies and creepers to spawn with a backpack.").define("enabled", true);
            ZOMBIE_CHANCE = builder.comment("Probability from 0 to 1, evaluated once per natural spawn.")
                .defineInRange("zombieChance", 0.01D, 0.0D, 1.0D);
            // Same default and range as zombieChance, but this key has no description text of its
            // own.
            CREEPER_CHANCE = builder.defineInRange("creeperChance", 0.01D, 0.0D, 1.0D);
            MAX_TIER = builder.comment("0=leather only; higher tiers up to 3=netherite require explicit opt-in. Ender never spawns.")
                .defineInRange("maximumTier", 0, 0, 3);
            // Closes the mob_backpacks section before build, so all four keys sit inside it.
            builder.pop();
            SPEC = builder.build();
    }
    private BackpackMobConfig() {}
}
