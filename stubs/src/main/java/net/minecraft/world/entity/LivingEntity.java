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

public abstract class LivingEntity extends Entity {
  private float health = 20;
  private boolean dead;
  private boolean fallFlying;
  protected ItemStack mainHand = ItemStack.EMPTY;
  protected ItemStack offHand = ItemStack.EMPTY;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

  public void setHealth(float health) { this.health = health; }
  @Override public boolean isAlive() { return !isRemoved() && health > 0; }
  public boolean isFallFlying() { return fallFlying; }

  public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
  }
  public ItemStack getMainHandItem() { return mainHand; }
  public ItemStack getOffhandItem() { return offHand; }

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

  protected void dropAllDeathLoot(ServerLevel level, DamageSource source, Collection<ItemEntity> drops) {
    for (ItemStack stack : new ItemStack[] {mainHand, offHand})
      if (!stack.isEmpty()) drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack));
    mainHand = ItemStack.EMPTY;
    offHand = ItemStack.EMPTY;
  }

  protected void afterDeath(ServerLevel level, DamageSource source) { remove(RemovalReason.KILLED); }
}
