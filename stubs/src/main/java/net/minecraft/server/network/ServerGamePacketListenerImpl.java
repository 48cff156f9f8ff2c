// Stand-in for Minecraft 26.3: ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.protocol.game.GamePacketTypes.*;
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
  @Override public void sendPacket(CustomPacketPayload payload) { send(new ClientboundPayload(payload)); }

  private AbstractContainerMenu menu(int containerId) {
    AbstractContainerMenu menu = player.containerMenu;
    return menu.containerId == containerId && menu.stillValid(player) && !player.isSpectator() ? menu : null;
  }

  /**
   * Each packet runs inline on the calling thread here, while Minecraft moves packet handling onto
   * the server thread first.
   */
  @Override public void handle(Packet<?> packet) {
    ServerLevel level = player.level();
    switch (packet) {
      case ContainerClick p -> {
        AbstractContainerMenu menu = menu(p.containerId());
        if (menu == null || !menu.isValidSlotIndex(p.slot())) return;
        menu.clicked(p.slot(), p.button(), p.input(), player);
        menu.broadcastChanges();
      }
      case ContainerButtonClick p -> {
        AbstractContainerMenu menu = menu(p.containerId());
        if (menu != null && menu.clickMenuButton(player, p.buttonId())) menu.broadcastChanges();
      }
      case ServerboundContainerClose p -> player.doCloseContainer();
      case ServerboundSetCreativeModeSlotPacket p -> handleSetCreativeModeSlot(p);
      case ServerboundPayload p -> {
        var receiver = Payloads.SERVER_RECEIVERS.get(p.payload().type().id());
        if (receiver != null) receiver.accept(p.payload(), player);
      }
      case UseItem p -> {
        player.gameMode.useItem(player, level, player.getItemInHand(p.hand()), p.hand());
        player.tick();
      }
      case UseItemOn p -> {
        if (!player.isWithinBlockInteractionRange(p.hit().getBlockPos(), 1.0)) return;
        player.gameMode.useItemOn(player, level, player.getItemInHand(p.hand()), p.hand(), p.hit());
        player.tick();
      }
      case Interact p -> {
        Entity target = level.getEntity(p.entityId());
        if (target == null || !player.isWithinEntityInteractionRange(target, 3.0)) return;
        if (p.attack()) {
          // An attack deals a fixed 1 damage here, while Minecraft goes through the player's
          // attack, which works damage out from weapon and effects.
          if (target instanceof LivingEntity living) living.hurtServer(level, DamageSource.attack(player), 1);
        } else if (UseEntityCallback.EVENT.invoker().interact(player, level, p.hand(), target, new EntityHitResult(target))
            == InteractionResult.PASS) target.interact(player, p.hand());
        player.tick();
      }
      case DestroyBlock p -> {
        if (player.isWithinBlockInteractionRange(p.pos(), 1.0)) player.gameMode.destroyBlock(p.pos());
        player.tick();
      }
      case PlayerState p -> {
        // The position is taken as sent, with none of Minecraft's movement checks.
        player.setPos(p.x(), p.y(), p.z());
        player.setYRot(p.yRot());
        player.setShiftKeyDown(p.sneaking());
        if (p.selectedSlot() >= 0 && p.selectedSlot() < 9) player.getInventory().setSelectedSlot(p.selectedSlot());
      }
      case Respawn p -> {
        if (!player.isAlive()) server.getPlayerList().respawn(player, false);
      }
      default -> throw new IllegalArgumentException("Not a server packet: " + packet);
    }
  }

  public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
    if (!player.hasInfiniteMaterials()) return;
    int slot = packet.slotNum();
    ItemStack stack = packet.itemStack();
    // Negative slots are ignored here, while Minecraft treats them as a request to drop the stack.
    if (slot >= 1 && slot <= 45 && stack.getCount() <= stack.getMaxStackSize()) {
      player.inventoryMenu.getSlot(slot).setByPlayer(stack);
      player.inventoryMenu.setRemoteSlot(slot, stack);
      player.inventoryMenu.broadcastChanges();
    }
  }
}
