// Stand-in for Minecraft 26.3: Creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * The explosion deals a flat 4 damage to living entities within 3 blocks. It breaks no blocks and,
 * unlike Minecraft, has no distance falloff.
 */
public class Creeper extends Mob {
  private static final int MAX_SWELL = 30;
  private static final double RADIUS = 3;
  private int swell;
  private boolean ignited;

  public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

  public void ignite() { ignited = true; }

  @Override public void tick() {
    if (!isAlive() || !ignited) return;
    if (++swell >= MAX_SWELL) {
      swell = MAX_SWELL;
      explodeCreeper();
    }
  }

  private void explodeCreeper() {
    if (!(level() instanceof ServerLevel level)) return;
    for (Entity entity : level.getEntities()) {
      if (entity != this && entity instanceof LivingEntity living && entity.distanceToSqr(this) <= RADIUS * RADIUS)
        living.hurtServer(level, DamageSource.explosion(this), 4);
    }
    discard();
  }
}
