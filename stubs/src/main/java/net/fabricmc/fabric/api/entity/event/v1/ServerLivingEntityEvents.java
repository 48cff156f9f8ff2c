// Stand-in for Fabric API: ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
  public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class,
      ls -> (e, s) -> { for (var l : ls) l.afterDeath(e, s); });

  public interface AfterDeath { void afterDeath(LivingEntity entity, DamageSource damageSource); }
}
