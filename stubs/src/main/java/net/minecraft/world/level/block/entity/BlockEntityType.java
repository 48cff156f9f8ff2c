// Stand-in for Minecraft 26.3: BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Block entities are made by their EntityBlock; the type only names them in the registry.
public final class BlockEntityType<T extends BlockEntity> {
  public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {}

  @FunctionalInterface
  public interface BlockEntitySupplier<T extends BlockEntity> {
    T create(BlockPos pos, BlockState state);
  }
}
