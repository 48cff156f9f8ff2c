// Stand-in for Minecraft 26.3: BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Item.Properties properties) {
    super(properties);
    this.block = block;
  }

  public Block getBlock() { return block; }

  @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

  public InteractionResult place(BlockPlaceContext context) {
    if (!context.canPlace()) return InteractionResult.FAIL;
    BlockState state = block.getStateForPlacement(context);
    if (state == null) return InteractionResult.FAIL;
    Level level = context.getLevel();
    BlockPos pos = context.getClickedPos();
    // The block is placed without the survival and collision checks, sound and game event that the
    // game's BlockItem applies.
    if (!level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
    ItemStack stack = context.getItemInHand();
    Player player = context.getPlayer();
    state.getBlock().setPlacedBy(level, pos, state, player, stack);
    stack.consume(1, player);
    return InteractionResult.SUCCESS;
  }
}
