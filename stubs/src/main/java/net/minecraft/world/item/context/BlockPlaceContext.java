// Stand-in for Minecraft 26.3: BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
  private final boolean replaceClicked;

  public BlockPlaceContext(UseOnContext context) {
    super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    replaceClicked = context.getLevel().getBlockState(context.getClickedPos()).canBeReplaced();
  }

  @Override public BlockPos getClickedPos() {
    return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
  }

  /**
   * This check ignores the item being placed, while the game passes this context to canBeReplaced
   * so that slabs can merge.
   */
  public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
}
