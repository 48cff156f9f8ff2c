// Stand-in for Minecraft 26.3: ClientPacketListener.
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.protocol.game.GamePacketTypes.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import standin.Payloads;

public class ClientPacketListener implements PacketListener {
  private final Minecraft minecraft;
  private final Connection connection;

  public ClientPacketListener(Minecraft minecraft, Connection connection) {
    this.minecraft = minecraft;
    this.connection = connection;
    connection.setListener(this);
  }

  public Connection getConnection() { return connection; }
  public void send(Packet<?> packet) { connection.send(packet); }
  public ClientLevel getLevel() { return minecraft.level; }

  private AbstractContainerMenu menu(int containerId) {
    LocalPlayer player = minecraft.player;
    if (containerId == 0) return player.inventoryMenu;
    return player.containerMenu.containerId == containerId ? player.containerMenu : null;
  }

  /**
   * Each packet is handled at once on the calling thread, while the game's listener first hands
   * packets to the client thread.
   */
  @Override public void handle(Packet<?> packet) {
    ClientLevel level = minecraft.level;
    switch (packet) {
      case Login p -> handleLogin(p);
      case OpenScreen p -> {
        MenuType<?> type = BuiltInRegistries.MENU.getValue(p.menuType());
        var data = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(p.data()), RegistryAccess.EMPTY);
        minecraft.player.containerMenu = type.create(p.containerId(), minecraft.player.getInventory(), data);
        MenuScreens.create(type, minecraft, p.containerId(), p.title());
      }
      case ContainerSetContent p -> {
        if (menu(p.containerId()) instanceof AbstractContainerMenu menu) menu.initializeContents(0, p.items(), p.carried());
      }
      // Out-of-range slots are dropped, and the game's special container ids for the cursor and
      // the inventory are not handled here.
      case ContainerSetSlot p -> {
        if (menu(p.containerId()) instanceof AbstractContainerMenu menu && p.slot() >= 0 && p.slot() < menu.slots.size())
          menu.setItem(p.slot(), 0, p.stack());
      }
      case SetCursorItem p -> minecraft.player.containerMenu.setCarried(p.stack());
      case ContainerClose p -> minecraft.player.clientSideCloseContainer();
      case ClientboundPayload p -> {
        var receiver = Payloads.CLIENT_RECEIVERS.get(p.payload().type().id());
        if (receiver != null) receiver.accept(p.payload(), minecraft);
      }
      case Sound p -> minecraft.getSoundManager().play(new SimpleSoundInstance(new SoundEvent(p.sound()), p.source(), p.volume(),
          p.pitch(), p.x(), p.y(), p.z()));
      case AddEntity p -> {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(p.type());
        Entity entity = type == EntityTypes.PLAYER ? new RemotePlayer(level) : type.create(level, EntitySpawnReason.LOAD);
        entity.setId(p.id());
        entity.setUUID(p.uuid());
        entity.snapTo(p.x(), p.y(), p.z(), p.yRot(), 0);
        entity.setInvisible(p.invisible());
        level.addEntity(entity);
      }
      case RemoveEntity p -> {
        if (level.getEntity(p.id()) instanceof Entity entity && entity != minecraft.player) entity.remove(Entity.RemovalReason.DISCARDED);
      }
      case BlockUpdate p -> level.setBlock(p.pos(), BlockState.load(p.state()), 0);
      case ClientboundBlockEntityDataPacket p -> {
        BlockEntity blockEntity = level.getBlockEntity(p.pos());
        if (blockEntity != null && BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()).equals(p.type()))
          blockEntity.loadWithComponents(TagValueInput.create(RegistryAccess.EMPTY, p.tag()));
      }
      default -> throw new IllegalArgumentException("Not a client packet: " + packet);
    }
  }

  /**
   * The level is kept when the dimension matches, while the game builds a fresh ClientLevel on
   * every login.
   */
  private void handleLogin(Login packet) {
    ResourceKey<net.minecraft.world.level.Level> dimension = ResourceKey.create(Registries.DIMENSION, packet.dimension());
    ClientLevel level = minecraft.level;
    if (level == null || level.dimension() != dimension) {
      if (level != null) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
      level = new ClientLevel(dimension);
      minecraft.level = level;
      NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }
    LocalPlayer player = new LocalPlayer(minecraft, level, this);
    player.setId(packet.playerId());
    player.setUUID(packet.uuid());
    player.setPos(packet.x(), packet.y(), packet.z());
    player.setGameMode(GameType.values()[packet.gameType()]);
    if (minecraft.player != null) minecraft.player.remove(Entity.RemovalReason.DISCARDED);
    level.addEntity(player);
    minecraft.player = player;
    minecraft.gameMode = new MultiPlayerGameMode(minecraft, this);
    minecraft.setScreen(null);
  }
}
