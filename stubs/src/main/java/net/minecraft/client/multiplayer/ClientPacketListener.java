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

  public void handleLogin(GamePacketTypes.Login packet) {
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

  private AbstractContainerMenu menu(int containerId) {
    LocalPlayer player = minecraft.player;
    if (containerId == 0) return player.inventoryMenu;
    return player.containerMenu.containerId == containerId ? player.containerMenu : null;
  }

  public void handleOpenScreen(GamePacketTypes.OpenScreen packet) {
    MenuType<?> type = BuiltInRegistries.MENU.getValue(packet.menuType());
    RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(packet.data()), RegistryAccess.EMPTY);
    minecraft.player.containerMenu = type.create(packet.containerId(), minecraft.player.getInventory(), data);
    MenuScreens.create(type, minecraft, packet.containerId(), packet.title());
  }

  public void handleContainerContent(GamePacketTypes.ContainerSetContent packet) {
    AbstractContainerMenu menu = menu(packet.containerId());
    if (menu != null) menu.initializeContents(0, packet.items(), packet.carried());
  }

  public void handleContainerSetSlot(GamePacketTypes.ContainerSetSlot packet) {
    AbstractContainerMenu menu = menu(packet.containerId());
    if (menu != null && packet.slot() >= 0 && packet.slot() < menu.slots.size()) menu.setItem(packet.slot(), 0, packet.stack());
  }

  public void handleSetCursorItem(GamePacketTypes.SetCursorItem packet) { minecraft.player.containerMenu.setCarried(packet.stack()); }

  public void handleContainerClose(GamePacketTypes.ContainerClose packet) { minecraft.player.clientSideCloseContainer(); }

  public void handleCustomPayload(GamePacketTypes.ClientboundPayload packet) {
    var receiver = Payloads.CLIENT_RECEIVERS.get(packet.payload().type().id());
    if (receiver != null) receiver.accept(packet.payload(), minecraft);
  }

  public void handleSound(GamePacketTypes.Sound packet) {
    minecraft.getSoundManager().play(new SimpleSoundInstance(new SoundEvent(packet.sound()), packet.source(), packet.volume(),
        packet.pitch(), packet.x(), packet.y(), packet.z()));
  }

  public void handleAddEntity(GamePacketTypes.AddEntity packet) {
    ClientLevel level = minecraft.level;
    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(packet.type());
    Entity entity = type == EntityTypes.PLAYER ? new RemotePlayer(level) : type.create(level, EntitySpawnReason.LOAD);
    entity.setId(packet.id());
    entity.setUUID(packet.uuid());
    entity.snapTo(packet.x(), packet.y(), packet.z(), packet.yRot(), 0);
    entity.setInvisible(packet.data().getBooleanOr("Invisible", false));
    level.addEntity(entity);
  }

  public void handleRemoveEntity(GamePacketTypes.RemoveEntity packet) {
    if (minecraft.player != null && packet.id() == minecraft.player.getId()) return;
    minecraft.level.removeEntity(packet.id(), Entity.RemovalReason.DISCARDED);
  }

  public void handleBlockUpdate(GamePacketTypes.BlockUpdate packet) {
    minecraft.level.setBlock(packet.pos(), BlockState.load(packet.state()), 0);
  }

  public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
    BlockEntity blockEntity = minecraft.level.getBlockEntity(packet.pos());
    if (blockEntity != null && BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()).equals(packet.type()))
      blockEntity.loadWithComponents(TagValueInput.create(RegistryAccess.EMPTY, packet.tag()));
  }
}
