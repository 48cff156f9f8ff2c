// Stand-in for Minecraft 26.3: LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Tracks health, starting at 20. hurtServer subtracts the full amount, with no armor,
 * invulnerability ticks or effects. Hands hold nothing unless a subclass overrides getItemInHand.
 */
public abstract class LivingEntity extends Entity {
  private float health = 20;
  private boolean dead;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

  @Override public boolean isAlive() { return !isRemoved() && health > 0; }
  public boolean isFallFlying() { return false; }

  public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
  public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
  public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

  public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
    if (!isAlive()) return false;
    health -= amount;
    if (health <= 0) die(source);
    return true;
  }

  public void die(DamageSource source) {
    if (dead || !(level() instanceof ServerLevel level)) return;
    dead = true;
    health = 0;
    Collection<ItemEntity> drops = new ArrayList<>();
    dropAllDeathLoot(level, source, drops);
    if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, true)).isCanceled())
      for (ItemEntity drop : drops) level.addFreshEntity(drop);
    afterDeath(level, source);
  }

  protected void dropAllDeathLoot(ServerLevel level, DamageSource source, Collection<ItemEntity> drops) {}

  protected void afterDeath(ServerLevel level, DamageSource source) { remove(RemovalReason.KILLED); }
}
