// Stand-in for Minecraft 26.3: ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Any damage kills it at once, and marker is never set true.
 */
public class ArmorStand extends LivingEntity {
  private boolean marker;

  public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

  public boolean isMarker() { return marker; }

  @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
    if (!isAlive()) return false;
    kill(level);
    return true;
  }
}
