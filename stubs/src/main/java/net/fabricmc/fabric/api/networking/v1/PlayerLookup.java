// Stand-in for Fabric API: PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
  private PlayerLookup() {}

  public static Collection<ServerPlayer> tracking(Entity entity) {
    if (!(entity.level() instanceof ServerLevel level)) return List.of();
    List<ServerPlayer> result = new ArrayList<>();
    for (ServerPlayer player : level.players()) if (player != entity && level.isTracking(player, entity)) result.add(player);
    return result;
  }
}
