// Stand-in for Minecraft 26.3: ModelFeatureRenderer.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.*;

public class ModelFeatureRenderer {
  public record CrumblingOverlay(int progress, PoseStack.Pose cameraPose) {}
}
