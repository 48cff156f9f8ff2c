// Stand-in for Minecraft 26.3: ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
  ItemDisplayContext context;
  ItemStack stack = ItemStack.EMPTY;

  public void clear() { stack = ItemStack.EMPTY; }

  /**
   * Sends the stack itself; Minecraft submits prepared model layers.
   */
  public void submit(PoseStack pose, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
    if (!stack.isEmpty()) collector.submitItem(pose, stack, context, lightCoords, overlayCoords, outlineColor);
  }
}
