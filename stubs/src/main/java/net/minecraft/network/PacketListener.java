// Stand-in for Minecraft 26.3: PacketListener.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

public interface PacketListener {
  void handle(Packet<?> packet);
}
