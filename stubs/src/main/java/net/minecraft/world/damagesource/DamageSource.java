// Stand-in for Minecraft 26.3: DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Names the damage kind with a plain string, not a registered damage type.
 */
public record DamageSource(String type, Entity attacker) {
  public static DamageSource generic() { return new DamageSource("generic", null); }
  public static DamageSource attack(Entity attacker) { return new DamageSource("player", attacker); }
  public static DamageSource explosion(Entity source) { return new DamageSource("explosion", source); }
}
