// Stand-in for Minecraft 26.3: ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Never moves, merges or gets picked up in this stub; pickupDelay is only stored.
 */
public class ItemEntity extends Entity {
  private ItemStack item = ItemStack.EMPTY;
  private int pickupDelay;

  public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    this(EntityTypes.ITEM, level);
    setPos(x, y, z);
    item = stack;
  }

  public ItemStack getItem() { return item; }
  public void setItem(ItemStack stack) { item = stack; }
  public void setDefaultPickUpDelay() { pickupDelay = 10; }
}
