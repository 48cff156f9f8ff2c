// Stand-in for Minecraft 26.3: ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import standin.Payloads;

public class ServerGamePacketListenerImpl implements PacketListener, PacketSender {
  private final MinecraftServer server;
  private final Connection connection;
  public ServerPlayer player;

  public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
    this.server = server;
    this.connection = connection;
    this.player = player;
    player.connection = this;
    connection.setListener(this);
  }

  public Connection getConnection() { return connection; }
  public void send(Packet<?> packet) { connection.send(packet); }
  @Override public void sendPacket(CustomPacketPayload payload) { send(new GamePacketTypes.ClientboundPayload(payload)); }

  private AbstractContainerMenu menu(int containerId) {
    AbstractContainerMenu menu = player.containerMenu;
    return menu.containerId == containerId && menu.stillValid(player) && !player.isSpectator() ? menu : null;
  }

  public void handleContainerClick(GamePacketTypes.ContainerClick packet) {
    AbstractContainerMenu menu = menu(packet.containerId());
    if (menu == null || !menu.isValidSlotIndex(packet.slot())) return;
    menu.clicked(packet.slot(), packet.button(), packet.input(), player);
    menu.broadcastChanges();
  }

  public void handleContainerButtonClick(GamePacketTypes.ContainerButtonClick packet) {
    AbstractContainerMenu menu = menu(packet.containerId());
    if (menu != null && menu.clickMenuButton(player, packet.buttonId())) menu.broadcastChanges();
  }

  public void handleContainerClose(GamePacketTypes.ServerboundContainerClose packet) { player.doCloseContainer(); }

  public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
    if (!player.hasInfiniteMaterials()) return;
    int slot = packet.slotNum();
    ItemStack stack = packet.itemStack();
    if (slot >= 1 && slot <= 45 && stack.getCount() <= stack.getMaxStackSize()) {
      player.inventoryMenu.getSlot(slot).setByPlayer(stack);
      player.inventoryMenu.setRemoteSlot(slot, stack);
      player.inventoryMenu.broadcastChanges();
    }
  }

  public void handleCustomPayload(GamePacketTypes.ServerboundPayload packet) {
    var receiver = Payloads.SERVER_RECEIVERS.get(packet.payload().type().id());
    if (receiver != null) receiver.accept(packet.payload(), player);
  }

  public void handleUseItem(GamePacketTypes.UseItem packet) {
    player.gameMode.useItem(player, player.level(), player.getItemInHand(packet.hand()), packet.hand());
    player.tick();
  }

  public void handleUseItemOn(GamePacketTypes.UseItemOn packet) {
    var pos = packet.hit().getBlockPos();
    if (!player.isWithinBlockInteractionRange(pos, 1.0)) return;
    player.gameMode.useItemOn(player, player.level(), player.getItemInHand(packet.hand()), packet.hand(), packet.hit());
    player.tick();
  }

  public void handleInteract(GamePacketTypes.Interact packet) {
    ServerLevel level = player.level();
    Entity target = level.getEntity(packet.entityId());
    if (target == null || !player.isWithinEntityInteractionRange(target, 3.0)) return;
    if (packet.attack()) {
      if (target instanceof LivingEntity living) living.hurtServer(level, DamageSource.attack(player), 1);
    } else {
      InteractionResult result = UseEntityCallback.EVENT.invoker().interact(player, level, packet.hand(), target,
          new EntityHitResult(target));
      if (result == InteractionResult.PASS) target.interact(player, packet.hand());
    }
    player.tick();
  }

  public void handleDestroyBlock(GamePacketTypes.DestroyBlock packet) {
    if (player.isWithinBlockInteractionRange(packet.pos(), 1.0)) player.gameMode.destroyBlock(packet.pos());
    player.tick();
  }

  public void handlePlayerState(GamePacketTypes.PlayerState packet) {
    player.setPos(packet.x(), packet.y(), packet.z());
    player.setYRot(packet.yRot());
    player.setShiftKeyDown(packet.sneaking());
    if (packet.selectedSlot() >= 0 && packet.selectedSlot() < 9) player.getInventory().setSelectedSlot(packet.selectedSlot());
  }

  public void handleRespawn(GamePacketTypes.Respawn packet) {
    if (!player.isAlive()) server.getPlayerList().respawn(player, false);
  }
}
