// Stand-in for Minecraft 26.3: MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
  private final Minecraft minecraft;
  private final ClientPacketListener connection;

  public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
    this.minecraft = minecraft;
    this.connection = connection;
  }

  private void sync(Player player) { if (player instanceof LocalPlayer local) local.sendPosition(); }

  public void handleInventoryMouseClick(int containerId, int slot, int button, ContainerInput input, Player player) {
    sync(player);
    connection.send(new GamePacketTypes.ContainerClick(containerId, slot, button, input));
  }

  public void handleInventoryButtonClick(int containerId, int buttonId) {
    connection.send(new GamePacketTypes.ContainerButtonClick(containerId, buttonId));
  }

  public void handleCreativeModeItemAdd(ItemStack stack, int slot) {
    connection.send(new ServerboundSetCreativeModeSlotPacket(slot, stack));
  }

  public InteractionResult useItem(Player player, InteractionHand hand) {
    sync(player);
    InteractionResult result = player.getItemInHand(hand).getItem().use(player.level(), player, hand);
    connection.send(new GamePacketTypes.UseItem(hand));
    return result;
  }

  /**
   * Returns SUCCESS without simulating the block use on the client, unlike Minecraft, which runs
   * the interaction locally and returns its result.
   */
  public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
    sync(player);
    connection.send(new GamePacketTypes.UseItemOn(hand, hit));
    return InteractionResult.SUCCESS;
  }

  public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
    sync(player);
    connection.send(new GamePacketTypes.Interact(target.getId(), false, hand));
    return InteractionResult.SUCCESS;
  }

  public void attack(Player player, Entity target) {
    sync(player);
    connection.send(new GamePacketTypes.Interact(target.getId(), true, InteractionHand.MAIN_HAND));
  }

  /**
   * Always returns true without removing the block locally, whereas Minecraft checks and breaks it
   * on the client first.
   */
  public boolean destroyBlock(BlockPos pos) {
    sync(minecraft.player);
    connection.send(new GamePacketTypes.DestroyBlock(pos));
    return true;
  }
}
