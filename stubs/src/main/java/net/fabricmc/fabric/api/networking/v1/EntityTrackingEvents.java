// Stand-in for Fabric API: EntityTrackingEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
  public static final Event<StartTracking> START_TRACKING = EventFactory.createArrayBacked(StartTracking.class,
      ls -> (e, p) -> { for (var l : ls) l.onStartTracking(e, p); });

  public interface StartTracking { void onStartTracking(Entity trackedEntity, ServerPlayer player); }
}
