// Stand-in for Minecraft 26.3: BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.*;

public class BlockEntityRenderState {
  public BlockPos blockPos = BlockPos.ZERO;
  public int lightCoords = 15728880;
}
