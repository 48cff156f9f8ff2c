// Stand-in for Minecraft 26.3: SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.item.*;


public interface SubmitNodeCollector {
  void submitItem(PoseStack pose, ItemStack stack, ItemDisplayContext context, int lightCoords, int overlayCoords, int outlineColor);
}
