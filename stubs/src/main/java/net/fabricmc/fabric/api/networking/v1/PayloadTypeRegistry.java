// Stand-in for Fabric API: PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import standin.Payloads;

public record PayloadTypeRegistry<B extends RegistryFriendlyByteBuf>(Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs) {
  public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return new PayloadTypeRegistry<>(Payloads.SERVERBOUND); }
  public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return new PayloadTypeRegistry<>(Payloads.CLIENTBOUND); }

  /**
   * Returns nothing, unlike Fabric's register, which hands back the registered type and codec.
   */
  @SuppressWarnings("unchecked")
  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
    if (codecs.putIfAbsent(type.id(), (StreamCodec<? super RegistryFriendlyByteBuf, ?>) codec) != null)
      throw new IllegalArgumentException("Payload type already registered: " + type.id());
  }
}
