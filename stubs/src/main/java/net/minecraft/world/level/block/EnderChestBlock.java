// Stand-in for Minecraft 26.3: EnderChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.BlockHitResult;

public class EnderChestBlock extends Block {
  public EnderChestBlock(BlockBehaviour.Properties properties) { super(properties); }

  /**
   * Opens the menu without the game's check for a solid block above, and without its stat award.
   */
  @Override public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    if (player instanceof ServerPlayer server) {
      server.openMenu(new SimpleMenuProvider((id, inventory, actor) ->
          ChestMenu.threeRows(id, inventory, actor.getEnderChestInventory()), Component.translatable("container.enderchest")));
    }
    return InteractionResult.SUCCESS;
  }
}
