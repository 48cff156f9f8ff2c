// Stand-in for NeoForge: FinalizeSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends MobSpawnEvent implements ICancellableEvent {
  private final EntitySpawnReason spawnType;

  public FinalizeSpawnEvent(Mob mob, ServerLevel level, EntitySpawnReason spawnType) {
    super(mob, level);
    this.spawnType = spawnType;
  }

  public EntitySpawnReason getSpawnType() { return spawnType; }
}
