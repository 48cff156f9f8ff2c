// Stand-in for NeoForge: FinalizeSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class FinalizeSpawnEvent extends EntityEvent {
  private final EntitySpawnReason spawnType;

  /**
   * Drops level; NeoForge's event exposes it via getLevel().
   */
  public FinalizeSpawnEvent(Mob mob, ServerLevel level, EntitySpawnReason spawnType) { super(mob); this.spawnType = spawnType; }

  @Override public Mob getEntity() { return (Mob) super.getEntity(); }
  public EntitySpawnReason getSpawnType() { return spawnType; }
}
