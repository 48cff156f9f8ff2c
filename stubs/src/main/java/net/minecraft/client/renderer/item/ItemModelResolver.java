// Stand-in for Minecraft 26.3: ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemModelResolver {
  public void updateForLiving(ItemStackRenderState output, ItemStack item, ItemDisplayContext context, LivingEntity entity) {
    updateForTopItem(output, item, context, entity.level(), entity, 0);
  }

  /**
   * Only copies stack and context; Minecraft resolves the item's model here.
   */
  public void updateForTopItem(ItemStackRenderState output, ItemStack item, ItemDisplayContext context, Level level, LivingEntity owner, int seed) {
    output.stack = item.copy();
    output.context = context;
  }
}
