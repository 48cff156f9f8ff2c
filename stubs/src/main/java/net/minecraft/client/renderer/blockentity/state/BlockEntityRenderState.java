// Stand-in for Minecraft 26.3: BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderState {
  public BlockPos blockPos = BlockPos.ZERO;
  public int lightCoords;
  public ModelFeatureRenderer.CrumblingOverlay breakProgress;

  public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
    state.blockPos = blockEntity.getBlockPos();
    state.lightCoords = 15728880;
    state.breakProgress = breakProgress;
  }
}
