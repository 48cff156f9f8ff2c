// Stand-in for Minecraft 26.3: ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(BlockPos pos, Identifier type, CompoundTag tag) implements Packet<ClientPacketListener> {
  public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundBlockEntityDataPacket> STREAM_CODEC = Packet.codec(
      (packet, buf) -> { buf.writeBlockPos(packet.pos); buf.writeIdentifier(packet.type); buf.writeNbt(packet.tag); },
      buf -> new ClientboundBlockEntityDataPacket(buf.readBlockPos(), buf.readIdentifier(), buf.readNbt()));

  public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
    return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(),
        BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()), blockEntity.getUpdateTag(RegistryAccess.EMPTY));
  }

  @Override public void handle(ClientPacketListener listener) { listener.handleBlockEntityData(this); }
}
