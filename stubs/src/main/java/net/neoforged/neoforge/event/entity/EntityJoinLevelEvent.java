// Stand-in for NeoForge: EntityJoinLevelEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
  /**
   * Drops level, loadedFromDisk; NeoForge keeps both.
   */
  public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) { super(entity); }
}
