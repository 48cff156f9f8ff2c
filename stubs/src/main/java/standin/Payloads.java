// Stand-in host: the registered custom payload types and their codecs, in each direction, and the receivers for them.
package standin;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class Payloads {
  public static final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> CLIENTBOUND = new LinkedHashMap<>();
  public static final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> SERVERBOUND = new LinkedHashMap<>();
  public static final Map<Identifier, BiConsumer<CustomPacketPayload, Object>> SERVER_RECEIVERS = new LinkedHashMap<>();
  public static final Map<Identifier, BiConsumer<CustomPacketPayload, Object>> CLIENT_RECEIVERS = new LinkedHashMap<>();

  private Payloads() {}

  @SuppressWarnings("rawtypes")
  private static StreamCodec codec(Identifier id, boolean clientbound) {
    StreamCodec codec = (clientbound ? CLIENTBOUND : SERVERBOUND).get(id);
    if (codec == null) throw new IllegalArgumentException("Unregistered payload " + id);
    return codec;
  }

  @SuppressWarnings("unchecked")
  public static void write(RegistryFriendlyByteBuf buffer, CustomPacketPayload payload, boolean clientbound) {
    buffer.writeIdentifier(payload.type().id());
    codec(payload.type().id(), clientbound).encode(buffer, payload);
  }

  public static CustomPacketPayload read(RegistryFriendlyByteBuf buffer, boolean clientbound) {
    return (CustomPacketPayload) codec(buffer.readIdentifier(), clientbound).decode(buffer);
  }
}
