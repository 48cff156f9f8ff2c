// Stand-in for Minecraft 26.3: ServerboundSetCreativeModeSlotPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;

/**
 * The stream codec and handle method of Minecraft's packet are absent here.
 */
public record ServerboundSetCreativeModeSlotPacket(short slotNum, ItemStack itemStack) implements Packet<ServerGamePacketListenerImpl> {
  public ServerboundSetCreativeModeSlotPacket(int slotNum, ItemStack itemStack) { this((short) slotNum, itemStack); }
}
