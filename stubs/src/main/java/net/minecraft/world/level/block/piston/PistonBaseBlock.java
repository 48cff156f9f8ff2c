// Stand-in for Minecraft 26.3: PistonBaseBlock (the push rule only).
package net.minecraft.world.level.block.piston;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public final class PistonBaseBlock {
  private PistonBaseBlock() {}

  /** Host: a piston at pos extends toward direction and pushes the block in front one step if vanilla's rule allows. */
  public static boolean push(Level level, BlockPos piston, Direction direction) {
    BlockPos front = piston.relative(direction), to = front.relative(direction);
    BlockState state = level.getBlockState(front);
    if (state.isAir()) return true;
    if (!isPushable(state) || !level.getBlockState(to).canBeReplaced()) return false;
    level.setBlock(front, Blocks.AIR.defaultBlockState(), 3);
    level.setBlock(to, state, 3);
    return true;
  }

  public static boolean isPushable(BlockState state) {
    PushReaction reaction = state.getPistonPushReaction();
    return reaction != PushReaction.BLOCK && reaction != PushReaction.IMMOVEABLE && !state.hasBlockEntity();
  }
}
