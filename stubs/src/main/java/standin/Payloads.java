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

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void write(RegistryFriendlyByteBuf buffer, CustomPacketPayload payload, boolean clientbound) {
    Identifier id = payload.type().id();
    StreamCodec codec = (clientbound ? CLIENTBOUND : SERVERBOUND).get(id);
    if (codec == null) throw new IllegalArgumentException("Unregistered payload " + id);
    buffer.writeIdentifier(id);
    codec.encode(buffer, payload);
  }

  public static CustomPacketPayload read(RegistryFriendlyByteBuf buffer, boolean clientbound) {
    Identifier id = buffer.readIdentifier();
    StreamCodec<? super RegistryFriendlyByteBuf, ?> codec = (clientbound ? CLIENTBOUND : SERVERBOUND).get(id);
    if (codec == null) throw new IllegalArgumentException("Unregistered payload " + id);
    return (CustomPacketPayload) codec.decode(buffer);
  }
}
