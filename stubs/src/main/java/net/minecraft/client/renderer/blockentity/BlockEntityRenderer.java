// Stand-in for Minecraft 26.3: BlockEntityRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.feature.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
  S createRenderState();

  default void extractRenderState(T blockEntity, S state, float partial, Vec3 cameraPosition, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
    // Only blockPos is copied; Minecraft also fills block state, type and light.
    state.blockPos = blockEntity.getBlockPos();
  }

  void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);
}
