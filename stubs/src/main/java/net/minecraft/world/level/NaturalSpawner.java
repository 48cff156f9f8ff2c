// Stand-in for Minecraft 26.3: NaturalSpawner.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class NaturalSpawner {
  private NaturalSpawner() {}

  /** Host: spawns a mob at the block's centre as the game does, with NeoForge's finalize-spawn event before it is added. */
  public static Mob spawn(ServerLevel level, EntityType<? extends Mob> type, BlockPos pos, EntitySpawnReason reason) {
    Mob mob = type.create(level, reason);
    mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, reason));
    level.addFreshEntity(mob);
    return mob;
  }
}
