// Stand-in for Minecraft 26.3: SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.*;

public interface SubmitNodeCollector {
  void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext, int lightCoords, int overlayCoords, int outlineColor);
}
