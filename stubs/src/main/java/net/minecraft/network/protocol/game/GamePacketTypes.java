// Stand-in for Minecraft 26.3: GamePacketTypes.
package net.minecraft.network.protocol.game;

import java.lang.reflect.RecordComponent;
import java.util.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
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
  /**
   * Packets are numbered by their index in this list, so inserting or moving an entry renumbers
   * all later ones on both ends; the game's GamePacketTypes holds PacketType constants instead.
   */
  private static final List<Class<?>> TYPES = List.of(Login.class, OpenScreen.class, ContainerSetContent.class,
      ContainerSetSlot.class, SetCursorItem.class, ContainerClose.class, ClientboundPayload.class, Sound.class, AddEntity.class,
      RemoveEntity.class, BlockUpdate.class, ClientboundBlockEntityDataPacket.class, ContainerClick.class,
      ContainerButtonClick.class, ServerboundContainerClose.class, ServerboundPayload.class, UseItem.class, UseItemOn.class,
      Interact.class, DestroyBlock.class, PlayerState.class, Respawn.class, ServerboundSetCreativeModeSlotPacket.class);

  private GamePacketTypes() {}

  public record Login(int playerId, UUID uuid, Identifier dimension, int gameType, double x, double y, double z)
      implements Packet<ClientPacketListener> {}
  public record OpenScreen(int containerId, Identifier menuType, Component title, byte[] data) implements Packet<ClientPacketListener> {}
  public record ContainerSetContent(int containerId, List<ItemStack> items, ItemStack carried) implements Packet<ClientPacketListener> {}
  public record ContainerSetSlot(int containerId, int slot, ItemStack stack) implements Packet<ClientPacketListener> {}
  public record SetCursorItem(ItemStack stack) implements Packet<ClientPacketListener> {}
  public record ContainerClose(int containerId) implements Packet<ClientPacketListener> {}
  public record ClientboundPayload(CustomPacketPayload payload) implements Packet<ClientPacketListener> {}
  public record Sound(Identifier sound, SoundSource source, double x, double y, double z, float volume, float pitch)
      implements Packet<ClientPacketListener> {}
  public record AddEntity(int id, UUID uuid, Identifier type, double x, double y, double z, float yRot, boolean invisible)
      implements Packet<ClientPacketListener> {}
  public record RemoveEntity(int id) implements Packet<ClientPacketListener> {}
  public record BlockUpdate(BlockPos pos, CompoundTag state) implements Packet<ClientPacketListener> {}
  public record ContainerClick(int containerId, int slot, int button, ContainerInput input) implements Packet<ServerGamePacketListenerImpl> {}
  public record ContainerButtonClick(int containerId, int buttonId) implements Packet<ServerGamePacketListenerImpl> {}
  public record ServerboundContainerClose(int containerId) implements Packet<ServerGamePacketListenerImpl> {}
  public record ServerboundPayload(CustomPacketPayload payload) implements Packet<ServerGamePacketListenerImpl> {}
  public record UseItem(InteractionHand hand) implements Packet<ServerGamePacketListenerImpl> {}
  public record UseItemOn(InteractionHand hand, BlockHitResult hit) implements Packet<ServerGamePacketListenerImpl> {}
  public record Interact(int entityId, boolean attack, InteractionHand hand) implements Packet<ServerGamePacketListenerImpl> {}
  public record DestroyBlock(BlockPos pos) implements Packet<ServerGamePacketListenerImpl> {}
  public record PlayerState(double x, double y, double z, float yRot, boolean sneaking, int selectedSlot)
      implements Packet<ServerGamePacketListenerImpl> {}
  public record Respawn() implements Packet<ServerGamePacketListenerImpl> {}

  /**
   * Tells the two directions apart by whether the first implemented interface's type name contains
   * Client, as in Packet<ClientPacketListener>; the answer is passed on only to Payloads.
   */
  private static boolean clientbound(Class<?> type) { return type.getGenericInterfaces()[0].getTypeName().contains("Client"); }

  /** Writes the packet's number in TYPES, then each record component in order, by its type. */
  public static void encode(RegistryFriendlyByteBuf buf, Packet<?> packet) {
    Class<?> type = packet.getClass();
    if (!TYPES.contains(type)) throw new IllegalArgumentException("Unregistered packet " + type.getName());
    buf.writeVarInt(TYPES.indexOf(type));
    try {
      for (RecordComponent part : type.getRecordComponents())
        write(buf, part.getType(), part.getAccessor().invoke(packet), clientbound(type));
    } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  public static Packet<?> decode(RegistryFriendlyByteBuf buf) {
    // An index outside TYPES throws IndexOutOfBoundsException.
    Class<?> type = TYPES.get(buf.readVarInt());
    RecordComponent[] parts = type.getRecordComponents();
    Object[] values = new Object[parts.length];
    Class<?>[] types = new Class<?>[parts.length];
    // Reads components in declaration order, the same order encode writes them, and keeps their
    // classes so the canonical record constructor can be looked up.
    for (int i = 0; i < parts.length; i++) values[i] = read(buf, types[i] = parts[i].getType(), clientbound(type));
    try {
      return (Packet<?>) type.getDeclaredConstructor(types).newInstance(values);
    } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  @SuppressWarnings("unchecked")
  private static void write(RegistryFriendlyByteBuf buf, Class<?> type, Object value, boolean clientbound) {
    if (type == int.class) buf.writeVarInt((Integer) value);
    else if (type == short.class) buf.writeShort((Short) value);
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
      // Every List component is sent as a count followed by item stacks; no other element type is
      // handled.
      buf.writeVarInt(((List<ItemStack>) value).size());
      for (ItemStack stack : (List<ItemStack>) value) ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
    } else if (value instanceof BlockHitResult hit) {
      buf.writeBlockPos(hit.getBlockPos());
      buf.writeEnum(hit.getDirection());
      buf.writeDouble(hit.getLocation().x);
      buf.writeDouble(hit.getLocation().y);
      buf.writeDouble(hit.getLocation().z);
    } else throw new IllegalArgumentException("No wire form for " + type);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object read(RegistryFriendlyByteBuf buf, Class<?> type, boolean clientbound) {
    if (type == int.class) return buf.readVarInt();
    if (type == short.class) return buf.readShort();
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
      // Only position, face and hit point travel, so the decoded hit always has its inside flag
      // false.
      return new BlockHitResult(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), face, pos, false);
    }
    throw new IllegalArgumentException("No wire form for " + type);
  }
}
