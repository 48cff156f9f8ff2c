// Stand-in for Minecraft 26.3: ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
  public void updateForLiving(ItemStackRenderState output, ItemStack item, ItemDisplayContext displayContext, LivingEntity entity) {
    updateForTopItem(output, item, displayContext, entity.level(), entity, 0);
  }

  public void updateForTopItem(ItemStackRenderState output, ItemStack item, ItemDisplayContext displayContext, Level level, LivingEntity owner, int seed) {
    output.stack = item.copy();
    output.displayContext = displayContext;
  }
}
