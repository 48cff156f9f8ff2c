// Stand-in for NeoForge: RegisterClientPayloadHandlersEvent.
package net.neoforged.neoforge.client.network.event;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import standin.Payloads;

public class RegisterClientPayloadHandlersEvent extends Event implements IModBusEvent {
  @SuppressWarnings("unchecked")
  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
    Payloads.CLIENT_RECEIVERS.put(type.id(), (payload, client) -> handler.handle((T) payload, new IPayloadContext((Minecraft) client)));
  }

  @FunctionalInterface
  public interface IPayloadHandler<T extends CustomPacketPayload> {
    void handle(T payload, IPayloadContext context);
  }

  /**
   * Holds only the client; NeoForge's context is an interface with player() and enqueueWork().
   */
  public record IPayloadContext(Minecraft client) {}
}
