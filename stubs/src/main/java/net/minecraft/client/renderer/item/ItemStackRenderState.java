// Stand-in for Minecraft 26.3: ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
  ItemDisplayContext displayContext;
  ItemStack stack = ItemStack.EMPTY;

  public void clear() { stack = ItemStack.EMPTY; }
  public boolean isEmpty() { return stack.isEmpty(); }

  public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
    if (!isEmpty()) collector.submitItem(poseStack, stack, displayContext, lightCoords, overlayCoords, outlineColor);
  }
}
