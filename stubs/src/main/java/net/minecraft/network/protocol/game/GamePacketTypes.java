// Stand-in for Minecraft 26.3: GamePacketTypes.
package net.minecraft.network.protocol.game;

import java.lang.reflect.RecordComponent;
import java.util.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import standin.*;

public final class GamePacketTypes {
  public static final List<Class<?>> CLASSES = new ArrayList<>();
  public static final List<StreamCodec<RegistryFriendlyByteBuf, ? extends Packet<?>>> CODECS = new ArrayList<>();

  private GamePacketTypes() {}

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static <P extends Packet<?>> void add(Class<P> type, StreamCodec<RegistryFriendlyByteBuf, P> codec) {
    CLASSES.add(type);
    CODECS.add(codec);
  }


  public record Login(int playerId, UUID uuid, Identifier dimension, int gameType, double x, double y, double z)
      implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleLogin(this); }
  }

  public record OpenScreen(int containerId, Identifier menuType, Component title, byte[] data) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleOpenScreen(this); }
  }

  public record ContainerSetContent(int containerId, List<ItemStack> items, ItemStack carried) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleContainerContent(this); }
  }

  public record ContainerSetSlot(int containerId, int slot, ItemStack stack) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleContainerSetSlot(this); }
  }

  public record SetCursorItem(ItemStack stack) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleSetCursorItem(this); }
  }

  public record ContainerClose(int containerId) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleContainerClose(this); }
  }

  public record ClientboundPayload(CustomPacketPayload payload) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleCustomPayload(this); }
  }

  public record Sound(Identifier sound, SoundSource source, double x, double y, double z, float volume, float pitch)
      implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleSound(this); }
  }

  public record AddEntity(int id, UUID uuid, Identifier type, double x, double y, double z, float yRot, CompoundTag data)
      implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleAddEntity(this); }
  }

  public record RemoveEntity(int id) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleRemoveEntity(this); }
  }

  public record BlockUpdate(BlockPos pos, CompoundTag state) implements Packet<ClientPacketListener> {
    @Override public void handle(ClientPacketListener listener) { listener.handleBlockUpdate(this); }
  }

  public record ContainerClick(int containerId, int slot, int button, ContainerInput input)
      implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleContainerClick(this); }
  }

  public record ContainerButtonClick(int containerId, int buttonId) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleContainerButtonClick(this); }
  }

  public record ServerboundContainerClose(int containerId) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleContainerClose(this); }
  }

  public record ServerboundPayload(CustomPacketPayload payload) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleCustomPayload(this); }
  }

  public record UseItem(InteractionHand hand) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleUseItem(this); }
  }

  public record UseItemOn(InteractionHand hand, BlockHitResult hit) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleUseItemOn(this); }
  }

  public record Interact(int entityId, boolean attack, InteractionHand hand) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleInteract(this); }
  }

  public record DestroyBlock(BlockPos pos) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleDestroyBlock(this); }
  }

  public record PlayerState(double x, double y, double z, float yRot, boolean sneaking, int selectedSlot)
      implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handlePlayerState(this); }
  }

  public record Respawn() implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleRespawn(this); }
  }

  static {
    for (Class<?> type : List.of(Login.class, OpenScreen.class, ContainerSetContent.class, ContainerSetSlot.class, SetCursorItem.class,
        ContainerClose.class, ClientboundPayload.class, Sound.class, AddEntity.class, RemoveEntity.class, BlockUpdate.class,
        ContainerClick.class, ContainerButtonClick.class, ServerboundContainerClose.class, ServerboundPayload.class, UseItem.class,
        UseItemOn.class, Interact.class, DestroyBlock.class, PlayerState.class, Respawn.class)) {
      add((Class) type, recordCodec(type));
    }
    add(ClientboundBlockEntityDataPacket.class, ClientboundBlockEntityDataPacket.STREAM_CODEC);
    add(ServerboundSetCreativeModeSlotPacket.class, ServerboundSetCreativeModeSlotPacket.STREAM_CODEC);
  }

  /** Writes each record component in order, by its type. */
  private static StreamCodec<RegistryFriendlyByteBuf, Packet<?>> recordCodec(Class<?> type) {
    RecordComponent[] parts = type.getRecordComponents();
    boolean clientbound = type.getSimpleName().startsWith("Clientbound") || !Packet.class.isAssignableFrom(type)
        || type.getGenericInterfaces()[0].getTypeName().contains("ClientPacketListener");
    return StreamCodec.of((buf, packet) -> {
      try {
        for (RecordComponent part : parts) write(buf, part.getType(), part.getAccessor().invoke(packet), clientbound);
      } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }, buf -> {
      Object[] values = new Object[parts.length];
      Class<?>[] types = new Class<?>[parts.length];
      for (int i = 0; i < parts.length; i++) values[i] = read(buf, types[i] = parts[i].getType(), clientbound);
      try {
        return (Packet<?>) type.getDeclaredConstructor(types).newInstance(values);
      } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    });
  }

  @SuppressWarnings("unchecked")
  private static void write(RegistryFriendlyByteBuf buf, Class<?> type, Object value, boolean clientbound) {
    if (type == int.class) buf.writeVarInt((Integer) value);
    else if (type == long.class) buf.writeLong((Long) value);
    else if (type == double.class) buf.writeDouble((Double) value);
    else if (type == float.class) buf.writeFloat((Float) value);
    else if (type == boolean.class) buf.writeBoolean((Boolean) value);
    else if (type == UUID.class) buf.writeUUID((UUID) value);
    else if (type == Identifier.class) buf.writeIdentifier((Identifier) value);
    else if (type == BlockPos.class) buf.writeBlockPos((BlockPos) value);
    else if (type == CompoundTag.class) buf.writeNbt((CompoundTag) value);
    else if (type == byte[].class) buf.writeByteArray((byte[]) value);
    else if (type == Component.class) buf.writeNbt(ComponentCodec.encode((Component) value));
    else if (type == ItemStack.class) ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, (ItemStack) value);
    else if (type == CustomPacketPayload.class) Payloads.write(buf, (CustomPacketPayload) value, clientbound);
    else if (type.isEnum()) buf.writeEnum((Enum<?>) value);
    else if (type == List.class) {
      buf.writeVarInt(((List<ItemStack>) value).size());
      for (ItemStack stack : (List<ItemStack>) value) ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
    } else if (type == BlockHitResult.class) {
      BlockHitResult hit = (BlockHitResult) value;
      buf.writeBlockPos(hit.getBlockPos());
      buf.writeEnum(hit.getDirection());
      write(buf, Vec3.class, hit.getLocation(), clientbound);
    } else if (type == Vec3.class) {
      Vec3 at = (Vec3) value;
      buf.writeDouble(at.x);
      buf.writeDouble(at.y);
      buf.writeDouble(at.z);
    } else throw new IllegalArgumentException("No wire form for " + type);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object read(RegistryFriendlyByteBuf buf, Class<?> type, boolean clientbound) {
    if (type == int.class) return buf.readVarInt();
    if (type == long.class) return buf.readLong();
    if (type == double.class) return buf.readDouble();
    if (type == float.class) return buf.readFloat();
    if (type == boolean.class) return buf.readBoolean();
    if (type == UUID.class) return buf.readUUID();
    if (type == Identifier.class) return buf.readIdentifier();
    if (type == BlockPos.class) return buf.readBlockPos();
    if (type == CompoundTag.class) return buf.readNbt();
    if (type == byte[].class) return buf.readByteArray();
    if (type == Component.class) return ComponentCodec.decode(buf.readNbt());
    if (type == ItemStack.class) return ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
    if (type == CustomPacketPayload.class) return Payloads.read(buf, clientbound);
    if (type.isEnum()) return buf.readEnum((Class) type);
    if (type == List.class) {
      List<ItemStack> items = new ArrayList<>();
      for (int i = buf.readVarInt(); i > 0; i--) items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
      return items;
    }
    if (type == BlockHitResult.class) {
      BlockPos pos = buf.readBlockPos();
      Direction face = buf.readEnum(Direction.class);
      return new BlockHitResult((Vec3) read(buf, Vec3.class, clientbound), face, pos, false);
    }
    if (type == Vec3.class) return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    throw new IllegalArgumentException("No wire form for " + type);
  }
}
