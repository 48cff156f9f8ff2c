// Stand-in for Fabric API: PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import standin.Payloads;

public final class PayloadTypeRegistry<B extends RegistryFriendlyByteBuf> {
  private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND = new PayloadTypeRegistry<>(Payloads.SERVERBOUND);
  private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND = new PayloadTypeRegistry<>(Payloads.CLIENTBOUND);
  private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs;

  private PayloadTypeRegistry(Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs) { this.codecs = codecs; }

  public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return SERVERBOUND; }
  public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return CLIENTBOUND; }

  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
    if (codecs.containsKey(type.id())) throw new IllegalArgumentException("Payload type already registered: " + type.id());
    @SuppressWarnings("unchecked") StreamCodec<? super RegistryFriendlyByteBuf, ?> any = (StreamCodec<? super RegistryFriendlyByteBuf, ?>) codec;
    codecs.put(type.id(), any);
  }
}
