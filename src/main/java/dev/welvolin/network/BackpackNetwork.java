/*
 * Defines three custom payloads and registers their types and server receivers. Request toggles
 * backpack visibility or opens the equipped backpack. TransferRequest forwards a transfer action
 * to an open BackpackMenu. Appearance is sent from server to client. Equipment changes, entity
 * loads, joins, respawns, level changes and tracking starts all feed into sync or send, which push
 * an Appearance to the players tracking the entity and to the entity itself when it is a player.
 */
package dev.welvolin.network;

import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.menu.BackpackOpenContext;
import dev.welvolin.platform.FabricBackpackEquipment;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

public final class BackpackNetwork {
    private BackpackNetwork() {
    }

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(Request.TYPE, Request.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TransferRequest.TYPE, TransferRequest.CODEC);
        // Receivers defer to context.server().execute, so player and menu state are handled on the
        // server thread rather than the network thread.
        ServerPlayNetworking.registerGlobalReceiver(TransferRequest.TYPE,
                (request, context) -> context.server().execute(() -> handleTransfer(context.player(), request)));
        PayloadTypeRegistry.clientboundPlay().register(Appearance.TYPE, Appearance.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(Request.TYPE,
                (request, context) -> context.server().execute(() -> handle(context.player(), request)));

        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (FabricBackpackEquipment.supports(entity)) {
                BackpackEquipmentState state = FabricBackpackEquipment.of(entity);
                // The claim result is discarded here because the forced sync below sends
                // regardless. onChanged then routes later changes to the unforced sync.
                state.claimAppearanceUpdate();
                state.onChanged(() -> sync(entity));
                sync(entity, true);
            }
        });
        // Joins, respawns and level changes force a send so the player's own client receives its
        // current appearance.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.player, true));
        ServerPlayerEvents.AFTER_RESPAWN.register((original, replacement, alive) -> sync(replacement, true));
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, origin, destination) -> sync(player, true));
        EntityTrackingEvents.START_TRACKING.register((entity, observer) -> {
            if (FabricBackpackEquipment.supports(entity)) {
                // Only the player who just started tracking gets the packet, not every tracker.
                send(observer, appearance(entity));
            }
        });
    }

    public static boolean handle(Player player, Request request) {
        // The request is rejected when any other container is open or when menuId is not the
        // current inventory menu's id.
        if (player.level().isClientSide() || player.isSpectator() || !player.isAlive()
                || player.containerMenu != player.inventoryMenu || request.menuId != player.inventoryMenu.containerId) {
            return false;
        }
        if (request.action != Action.OPEN) {
            // Every action other than OPEN is treated as a visibility change. The unforced sync
            // then sends only if claimAppearanceUpdate reports a change.
            FabricBackpackEquipment.of(player).setVisible(request.visible);
            sync(player);
            return true;
        }
        // Opening needs a ServerPlayer; for any other player the result is false.
        return player instanceof ServerPlayer server && BackpackAccess.open(server, BackpackOpenContext.equipped());
    }

    public static Appearance appearance(Entity entity) {
        BackpackEquipmentState equipment = FabricBackpackEquipment.find(entity);
        ItemStack stack = equipment == null ? ItemStack.EMPTY : equipment.getItem(0);
        // A stack that is not a backpack yields tier -1, as does an empty stack when no state
        // exists.
        int tier = stack.getItem() instanceof BackpackItem item ? item.tier().ordinal() : -1;
        DyedItemColor dye = stack.get(DataComponents.DYED_COLOR);
        // An undyed stack sends color 0xFFFFFF with dyed false. An entity without a state counts
        // as visible.
        return new Appearance(entity.getId(), entity.getUUID(), entity.level().dimension().identifier(), tier,
                dye == null ? 0xFFFFFF : dye.rgb(), dye != null, equipment == null || equipment.visible());
    }

    private static void send(ServerPlayer observer, Appearance appearance) {
        // Players whose client cannot receive this payload type, or who have no connection, are
        // skipped.
        if (observer.connection != null && ServerPlayNetworking.canSend(observer, Appearance.TYPE)) {
            ServerPlayNetworking.send(observer, appearance);
        }
    }

    public static void sync(Entity entity) {
        sync(entity, false);
    }

    private static void sync(Entity entity, boolean force) {
        // Client-side and removed entities never send, and entities without a state send nothing.
        if (entity.level().isClientSide() || entity.isRemoved()) {
            return;
        }
        BackpackEquipmentState equipment = FabricBackpackEquipment.find(entity);
        if (equipment != null) {
            // The claim runs before the force check, so it also runs on forced syncs.
            boolean changed = equipment.claimAppearanceUpdate();
            if (force || changed) {
                Appearance appearance = appearance(entity);
                for (ServerPlayer observer : PlayerLookup.tracking(entity)) {
                    send(observer, appearance);
                }
                // A player is not among those tracking itself, so a player entity is sent its own
                // appearance separately.
                if (entity instanceof ServerPlayer self) {
                    send(self, appearance);
                }
            }
        }
    }

    public static boolean handleTransfer(Player player, TransferRequest request) {
        if (!(player.containerMenu instanceof BackpackMenu menu)
                || request.menuId != menu.containerId || request.session != menu.transferSession()) {
            return false;
        }
        // action and protectedMask are passed to transferChecked unchanged.
        return menu.transferChecked(player, request.action, request.protectedMask);
    }

    /**
     * Request encodes this enum by ordinal, so reordering the constants changes what existing
     * clients send.
     */
    public enum Action {
        OPEN,
        SET_VISIBLE
    }

    public record Appearance(int entityId, UUID uuid, Identifier dimension, int tier, int color, boolean dyed,
                             boolean visible) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Appearance> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("welvolin", "equipment_appearance_v2"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Appearance> CODEC = StreamCodec.of(
                (buf, value) -> encode(value, buf), buf -> decode(buf));

        /**
         * The field order here must match decode exactly. A tier of -1 as a VarInt takes five
         * bytes.
         */
        public static void encode(Appearance value, FriendlyByteBuf buf) {
            buf.writeVarInt(value.entityId);
            buf.writeUUID(value.uuid);
            buf.writeIdentifier(value.dimension);
            buf.writeVarInt(value.tier);
            buf.writeInt(value.color);
            buf.writeBoolean(value.dyed);
            buf.writeBoolean(value.visible);
        }

        public static Appearance decode(FriendlyByteBuf buf) {
            // Java evaluates the arguments left to right, so the reads happen in the same order as
            // the writes in encode.
            return new Appearance(buf.readVarInt(), buf.readUUID(), buf.readIdentifier(), buf.readVarInt(),
                    buf.readInt(), buf.readBoolean(), buf.readBoolean());
        }

        @Override
        public CustomPacketPayload.Type<Appearance> type() {
            return TYPE;
        }
    }

    /**
     * The visible flag only matters for actions other than OPEN.
     */
    public record Request(int menuId, Action action, boolean visible) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Request> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("welvolin", "equipment_request_v2"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Request> CODEC = StreamCodec.of(
                (buf, value) -> {
                    buf.writeVarInt(value.menuId);
                    buf.writeEnum(value.action);
                    buf.writeBoolean(value.visible);
                }, buf -> new Request(buf.readVarInt(), buf.readEnum(Action.class), buf.readBoolean()));

        @Override
        public CustomPacketPayload.Type<Request> type() {
            return TYPE;
        }
    }

    /**
     * session is written as a full long and compared as is against the open menu's
     * transferSession.
     */
    public record TransferRequest(int menuId, long session, int action, int protectedMask) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<TransferRequest> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("welvolin", "transfer_request_v211"));
        public static final StreamCodec<RegistryFriendlyByteBuf, TransferRequest> CODEC = StreamCodec.of(
                (buf, value) -> {
                    buf.writeVarInt(value.menuId);
                    buf.writeLong(value.session);
                    buf.writeVarInt(value.action);
                    buf.writeInt(value.protectedMask);
                }, buf -> new TransferRequest(buf.readVarInt(), buf.readLong(), buf.readVarInt(), buf.readInt()));

        @Override
        public CustomPacketPayload.Type<TransferRequest> type() {
            return TYPE;
        }
    }
}
