// Stand-in for Minecraft 26.3: Connection.
package net.minecraft.network;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.GamePacketTypes;

public final class Connection {
  private static final Map<Class<?>, Integer> IDS = new HashMap<>();
  private static final List<StreamCodec<RegistryFriendlyByteBuf, ? extends Packet<?>>> CODECS = GamePacketTypes.CODECS;
  private Connection peer;
  private PacketListener listener;
  private boolean connected = true;
  private long sent;

  static {
    for (int i = 0; i < CODECS.size(); i++) IDS.put(GamePacketTypes.CLASSES.get(i), i);
  }

  private Connection() {}

  public static Connection[] pair() {
    Connection server = new Connection(), client = new Connection();
    server.peer = client;
    client.peer = server;
    return new Connection[] {server, client};
  }

  public void setListener(PacketListener listener) { this.listener = listener; }
  public boolean isConnected() { return connected && peer.connected; }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void send(Packet<?> packet) {
    if (!isConnected()) return;
    Integer id = IDS.get(packet.getClass());
    if (id == null) throw new IllegalArgumentException("Unregistered packet " + packet.getClass().getName());
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
    buffer.writeVarInt(id);
    ((StreamCodec) CODECS.get(id)).encode(buffer, packet);
    sent++;
    peer.receive(buffer);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void receive(RegistryFriendlyByteBuf buffer) {
    Packet packet = CODECS.get(buffer.readVarInt()).decode(buffer);
    if (buffer.readableBytes() > 0) throw new IllegalStateException("Packet " + packet + " left " + buffer.readableBytes() + " bytes");
    if (listener != null) packet.handle(listener);
  }
}
