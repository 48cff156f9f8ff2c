// Stand-in for Minecraft 26.3: ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Carries the type's registry id, not the type itself as the game's packet does.
 */
public record ClientboundBlockEntityDataPacket(BlockPos pos, Identifier type, CompoundTag tag) implements Packet<ClientPacketListener> {
  public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
    return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(),
        BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()), blockEntity.getUpdateTag(RegistryAccess.EMPTY));
  }
}
