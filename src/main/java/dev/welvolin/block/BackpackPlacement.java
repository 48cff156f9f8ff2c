/*
 * Handles using a backpack item on a block. It fails for a missing or spectating player or for a
 * stack BackpackAccess rejects, and otherwise hands a BlockPlaceContext to the item's own place
 * method.
 */
package dev.welvolin.block;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;

public final class BackpackPlacement {
  private BackpackPlacement() {}

  public static InteractionResult place(UseOnContext context) {
    if (context.getPlayer() == null || context.getPlayer().isSpectator()
        || !BackpackAccess.validStack(context.getItemInHand())) return InteractionResult.FAIL;
    if (context.getItemInHand().getItem() instanceof BackpackItem item) {
      return item.place(new BlockPlaceContext(context));
    }
    return InteractionResult.FAIL;
  }
}
