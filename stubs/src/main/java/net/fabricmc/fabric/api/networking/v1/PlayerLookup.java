// Stand-in for Fabric API: PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
  private PlayerLookup() {}

  public static Collection<ServerPlayer> tracking(Entity entity) {
    // Client entities give an empty list here; Fabric throws.
    if (!(entity.level() instanceof ServerLevel level)) return List.of();
    return level.players().stream().filter(player -> level.isTracking(player, entity)).toList();
  }
}
