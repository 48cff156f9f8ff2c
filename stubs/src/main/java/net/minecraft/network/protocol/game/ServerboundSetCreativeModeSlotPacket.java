// Stand-in for Minecraft 26.3: ServerboundSetCreativeModeSlotPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;

public record ServerboundSetCreativeModeSlotPacket(short slotNum, ItemStack itemStack) implements Packet<ServerGamePacketListenerImpl> {
  public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundSetCreativeModeSlotPacket> STREAM_CODEC = Packet.codec(
      (packet, buf) -> { buf.writeShort(packet.slotNum); ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, packet.itemStack); },
      buf -> new ServerboundSetCreativeModeSlotPacket(buf.readShort(), ItemStack.OPTIONAL_STREAM_CODEC.decode(buf)));

  public ServerboundSetCreativeModeSlotPacket(int slotNum, ItemStack itemStack) { this((short) slotNum, itemStack); }

  @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleSetCreativeModeSlot(this); }
}
