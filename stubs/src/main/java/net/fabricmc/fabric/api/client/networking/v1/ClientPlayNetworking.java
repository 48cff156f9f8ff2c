// Stand-in for Fabric API: ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.GamePacketTypes;
import standin.Payloads;

public final class ClientPlayNetworking {
  private ClientPlayNetworking() {}

  @SuppressWarnings("unchecked")
  public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
    return Payloads.CLIENT_RECEIVERS.putIfAbsent(type.id(),
        (payload, client) -> handler.receive((T) payload, new Context((Minecraft) client))) == null;
  }

  public static boolean canSend(CustomPacketPayload.Type<?> type) {
    // Here this is true when this process registered a server receiver, not when the server
    // announced the channel.
    return Minecraft.getInstance().getConnection() != null && Payloads.SERVERBOUND.containsKey(type.id()) && Payloads.SERVER_RECEIVERS.containsKey(type.id());
  }

  public static void send(CustomPacketPayload payload) {
    Minecraft.getInstance().getConnection().send(new GamePacketTypes.ServerboundPayload(payload));
  }

  @FunctionalInterface
  public interface PlayPayloadHandler<T extends CustomPacketPayload> {
    void receive(T payload, Context context);
  }

  public record Context(Minecraft client) {}
}
