// Stand-in for Fabric API: EntityTrackingEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
  public static final Event<StartTracking> START_TRACKING = EventFactory.createArrayBacked(StartTracking.class, listeners -> (entity, player) -> {
    for (StartTracking listener : listeners) listener.onStartTracking(entity, player);
  });
  public static final Event<StopTracking> STOP_TRACKING = EventFactory.createArrayBacked(StopTracking.class, listeners -> (entity, player) -> {
    for (StopTracking listener : listeners) listener.onStopTracking(entity, player);
  });

  private EntityTrackingEvents() {}

  @FunctionalInterface
  public interface StartTracking {
    void onStartTracking(Entity trackedEntity, ServerPlayer player);
  }

  @FunctionalInterface
  public interface StopTracking {
    void onStopTracking(Entity trackedEntity, ServerPlayer player);
  }
}
