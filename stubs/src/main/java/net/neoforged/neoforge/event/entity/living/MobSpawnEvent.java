// Stand-in for NeoForge: MobSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
  private final ServerLevel level;

  protected MobSpawnEvent(Mob mob, ServerLevel level) {
    super(mob);
    this.level = level;
  }

  @Override
  public Mob getEntity() { return (Mob) super.getEntity(); }
  public ServerLevel getLevel() { return level; }
  public double getX() { return getEntity().getX(); }
  public double getY() { return getEntity().getY(); }
  public double getZ() { return getEntity().getZ(); }
}
