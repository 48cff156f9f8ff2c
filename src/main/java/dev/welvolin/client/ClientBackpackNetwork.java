/*
 * Connects backpack packets on the client: incoming appearances go to ClientBackpackEquipment, and
 * requests are sent only when the server accepts their type.
 */
package dev.welvolin.client;

import dev.welvolin.network.BackpackNetwork;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientBackpackNetwork {
    private ClientBackpackNetwork() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(BackpackNetwork.Appearance.TYPE,
            (payload, context) -> context.client().execute(() -> ClientBackpackEquipment.accept(payload)));
    }

    public static void requestTransfer(BackpackNetwork.TransferRequest request) {
        // If the server cannot receive this type, the request is silently dropped.
        if (ClientPlayNetworking.canSend(BackpackNetwork.TransferRequest.TYPE)) ClientPlayNetworking.send(request);
    }

    public static void request(BackpackNetwork.Request request) {
        if (ClientPlayNetworking.canSend(BackpackNetwork.Request.TYPE)) ClientPlayNetworking.send(request);
    }
}
