// Stand-in for Minecraft 26.3: Connection.
package net.minecraft.network;

import io.netty.buffer.Unpooled;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.GamePacketTypes;

public final class Connection {
  private Connection peer;
  private PacketListener listener;

  private Connection() {}

  public static Connection[] pair() {
    Connection server = new Connection(), client = new Connection();
    server.peer = client;
    client.peer = server;
    return new Connection[] {server, client};
  }

  public void setListener(PacketListener listener) { this.listener = listener; }
  /** Host: the other end, e.g. to send as a client that has no game running. */
  public Connection peer() { return peer; }

  /**
   * Round-trips the packet through bytes in memory and calls the peer's listener at once, with no
   * network involved.
   */
  public void send(Packet<?> packet) {
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
    GamePacketTypes.encode(buffer, packet);
    Packet<?> received = GamePacketTypes.decode(buffer);
    if (buffer.readableBytes() > 0) throw new IllegalStateException("Packet " + received + " left " + buffer.readableBytes() + " bytes");
    if (peer.listener != null) peer.listener.handle(received);
  }
}
