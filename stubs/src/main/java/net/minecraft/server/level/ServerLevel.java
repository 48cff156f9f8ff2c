// Stand-in for Minecraft 26.3: ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.*;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();

  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(dimension, false);
    this.server = server;
  }

  public MinecraftServer getServer() { return server; }
  @Override public GameRules getGameRules() { return server.getGameRules(); }
  /**
   * This returns a copy, while Minecraft returns the level's live player list.
   */
  @Override public List<ServerPlayer> players() { return List.copyOf(players); }
  public boolean isTracking(ServerPlayer player, Entity entity) {
    return player != entity && player.level() == this && entities.get(entity.getId()) == entity;
  }

  private void broadcast(Packet<?> packet, Entity except) {
    for (ServerPlayer player : players) if (player != except && player.connection != null) player.connection.send(packet);
  }

  private void startTracking(ServerPlayer player, Entity entity) {
    player.connection.send(new GamePacketTypes.AddEntity(entity.getId(), entity.getUUID(),
        BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(),
        entity.isInvisible()));
    EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
  }

  @Override public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }

  private boolean addEntity(Entity entity, boolean loaded) {
    if (entity.isRemoved() || entities.containsKey(entity.getId())) return false;
    entity.setLevel(this);
    if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loaded)).isCanceled()) return false;
    entities.put(entity.getId(), entity);
    ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    // Every connected player starts tracking at once here, with no view-distance limit, while
    // Minecraft's chunk map tracks entities only for players in range.
    for (ServerPlayer player : players) if (player != entity && player.connection != null) startTracking(player, entity);
    return true;
  }

  public void addNewPlayer(ServerPlayer player) {
    player.setLevel(this);
    players.add(player);
    for (Entity entity : getEntities()) if (player.connection != null) startTracking(player, entity);
    addEntity(player, false);
  }

  @Override public void onEntityRemoved(Entity entity) {
    if (entities.remove(entity.getId(), entity)) {
      if (entity instanceof ServerPlayer player) players.remove(player);
      broadcast(new GamePacketTypes.RemoveEntity(entity.getId()), entity);
      ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
      NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }
  }

  /**
   * This sends to every connected player except one, whatever the distance, while Minecraft only
   * sends to players within the sound's range.
   */
  @Override public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source,
      float volume, float pitch) {
    broadcast(new GamePacketTypes.Sound(sound.value().location(), source, x, y, z, volume, pitch), except);
  }

  /**
   * The block and block-entity packets go at once to every player here, while Minecraft sends
   * changes through chunk holders, and only to players watching that chunk.
   */
  @Override public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    broadcast(new GamePacketTypes.BlockUpdate(pos, newState.save()), null);
    BlockEntity blockEntity = getBlockEntity(pos);
    var packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
    if (packet != null) broadcast(packet, null);
  }

  public void tick() {
    for (Entity entity : getEntities()) if (!entity.isRemoved()) entity.tick();
  }

  /**
   * The whole level goes into one tag here, while Minecraft saves chunk by chunk to region files.
   */
  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    ListTag blockList = new ListTag();
    blocks.forEach((pos, state) -> {
      CompoundTag entry = state.save();
      entry.putLong("pos", pos.asLong());
      BlockEntity blockEntity = getBlockEntity(pos);
      if (blockEntity != null) entry.put("block_entity", blockEntity.saveWithFullMetadata(registryAccess()));
      blockList.add(entry);
    });
    tag.put("blocks", blockList);
    ListTag entityList = new ListTag();
    for (Entity entity : getEntities()) {
      if (entity instanceof Player) continue;
      TagValueOutput output = TagValueOutput.createWithContext(registryAccess());
      entity.saveWithoutId(output);
      CompoundTag entry = output.buildResult();
      entry.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
      entityList.add(entry);
    }
    tag.put("entities", entityList);
    return tag;
  }

  public void load(CompoundTag tag) {
    for (Entity entity : getEntities()) if (!(entity instanceof Player)) entity.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
    for (BlockPos pos : List.copyOf(blocks.keySet())) removeBlock(pos, false);
    for (Tag element : tag.getListOrEmpty("blocks")) {
      CompoundTag entry = (CompoundTag) element;
      BlockPos pos = BlockPos.of(entry.getLongOr("pos", 0));
      setBlock(pos, BlockState.load(entry), 0);
      BlockEntity blockEntity = getBlockEntity(pos);
      if (blockEntity != null) blockEntity.loadWithComponents(TagValueInput.create(RegistryAccess.EMPTY, entry.getCompoundOrEmpty("block_entity")));
      sendBlockUpdated(pos, BlockState.load(new CompoundTag()), getBlockState(pos), 3);
    }
    for (Tag element : tag.getListOrEmpty("entities")) {
      CompoundTag entry = (CompoundTag) element;
      EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(entry.getStringOr("id", "")));
      Entity entity = type == null ? null : type.create(this, EntitySpawnReason.LOAD);
      if (entity == null) continue;
      entity.load(TagValueInput.create(registryAccess(), entry));
      addEntity(entity, true);
    }
  }
}
