// Stand-in for Fabric API: ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import standin.Payloads;

public final class ServerPlayNetworking {
  private ServerPlayNetworking() {}

  @SuppressWarnings("unchecked")
  public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
    return Payloads.SERVER_RECEIVERS.putIfAbsent(type.id(),
        (payload, player) -> handler.receive((T) payload, new Context((ServerPlayer) player))) == null;
  }

  public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
    // Here this is true when this process registered a client receiver, rather than when the
    // client announced the channel.
    return player.connection != null && Payloads.CLIENTBOUND.containsKey(type.id()) && Payloads.CLIENT_RECEIVERS.containsKey(type.id());
  }

  public static void send(ServerPlayer player, CustomPacketPayload payload) {
    player.connection.send(new GamePacketTypes.ClientboundPayload(payload));
  }

  @FunctionalInterface
  public interface PlayPayloadHandler<T extends CustomPacketPayload> {
    void receive(T payload, Context context);
  }

  public record Context(ServerPlayer player) {
    public MinecraftServer server() { return player.level().getServer(); }
  }
}
