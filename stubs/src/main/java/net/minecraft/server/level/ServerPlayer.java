// Stand-in for Minecraft 26.3: ServerPlayer.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
  public ServerGamePacketListenerImpl connection;
  public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
  private int containerCounter;
  private final ContainerSynchronizer synchronizer = new ContainerSynchronizer() {
    @Override public void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried) {
      send(new GamePacketTypes.ContainerSetContent(menu.containerId, items, carried));
    }
    @Override public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
      send(new GamePacketTypes.ContainerSetSlot(menu.containerId, slot, stack));
    }
    @Override public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) { send(new GamePacketTypes.SetCursorItem(stack)); }
  };

  /**
   * The server argument is ignored here, while Minecraft's player stores it and also needs a game
   * profile and client options.
   */
  public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); }

  private void send(Packet<?> packet) { if (connection != null) connection.send(packet); }

  @Override public ServerLevel level() { return (ServerLevel) super.level(); }

  public void initMenu(AbstractContainerMenu menu) { menu.setSynchronizer(synchronizer); }

  @Override public OptionalInt openMenu(MenuProvider provider) { return openMenu(provider, (Consumer<RegistryFriendlyByteBuf>) null); }

  public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
    if (provider == null) return OptionalInt.empty();
    if (containerMenu != inventoryMenu) closeContainer();
    containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
    if (extraData != null) extraData.accept(buffer);
    byte[] data = new byte[buffer.readableBytes()];
    buffer.readBytes(data);
    connection.send(new GamePacketTypes.OpenScreen(menu.containerId, BuiltInRegistries.MENU.getKey(menu.getType()),
        provider.getDisplayName(), data));
    initMenu(menu);
    containerMenu = menu;
    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
    return OptionalInt.of(menu.containerId);
  }

  @Override public void closeContainer() {
    connection.send(new GamePacketTypes.ContainerClose(containerMenu.containerId));
    doCloseContainer();
  }

  public void doCloseContainer() {
    AbstractContainerMenu closed = containerMenu;
    closed.removed(this);
    containerMenu = inventoryMenu;
    if (closed != inventoryMenu) NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, closed));
  }

  /**
   * This only closes invalid menus and syncs slots, while Minecraft's player tick also runs
   * game-mode, effect and other per-tick work.
   */
  @Override public void tick() {
    if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
    inventoryMenu.broadcastChanges();
    if (containerMenu != inventoryMenu) containerMenu.broadcastChanges();
  }

  @Override public void die(DamageSource source) {
    super.die(source);
    ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    if (containerMenu != inventoryMenu) closeContainer();
  }
}
