// Stand-in for Minecraft 26.3: ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
  private final ServerPlayer player;

  public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

  /**
   * No item cooldown check happens here, while Minecraft passes when the stack is on cooldown.
   */
  public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
    if (player.isSpectator() || stack.isEmpty()) return InteractionResult.PASS;
    return stack.getItem().use(level, player, hand);
  }

  public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
    BlockPos pos = hit.getBlockPos();
    BlockState state = level.getBlockState(pos);
    // Spectators always get PASS here, while Minecraft opens the block's menu for them if it has
    // one.
    if (player.isSpectator()) return InteractionResult.PASS;
    boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
    // Minecraft first lets the block handle the held item and falls back to the empty-hand use
    // only on request, while this goes straight to the empty-hand use.
    if (!(player.isSecondaryUseActive() && holding) && hand == InteractionHand.MAIN_HAND) {
      InteractionResult result = state.getBlock().useWithoutItem(state, level, pos, player, hit);
      if (result.consumesAction()) return result;
    }
    if (stack.isEmpty()) return InteractionResult.PASS;
    return stack.getItem().useOn(new UseOnContext(player, hand, hit));
  }

  public boolean destroyBlock(BlockPos pos) {
    Level level = player.level();
    BlockState state = level.getBlockState(pos);
    if (state.isAir() || !player.getAbilities().mayBuild || player.isSpectator()) return false;
    BlockEntity blockEntity = level.getBlockEntity(pos);
    if (!level.removeBlock(pos, false)) return false;
    if (!player.hasInfiniteMaterials())
      state.getBlock().playerDestroy(level, player, pos, state, blockEntity, player.getMainHandItem().copy());
    return true;
  }
}
