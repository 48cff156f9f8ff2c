// Stand-in for Minecraft 26.3: Packet.
package net.minecraft.network.protocol;

import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;

public interface Packet<T extends PacketListener> {
  void handle(T listener);

  static <P> StreamCodec<RegistryFriendlyByteBuf, P> codec(BiConsumer<P, RegistryFriendlyByteBuf> writer,
      Function<RegistryFriendlyByteBuf, P> reader) {
    return StreamCodec.of((buffer, packet) -> writer.accept(packet, buffer), reader::apply);
  }
}
