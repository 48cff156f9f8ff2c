// Stand-in for Minecraft 26.3: BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected final BlockPos worldPosition;
  private BlockState blockState;
  protected Level level;
  protected boolean remove;
  private DataComponentMap components = DataComponentMap.EMPTY;

  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.worldPosition = pos.immutable();
    this.blockState = state;
  }

  public BlockEntityType<?> getType() { return type; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; }
  public void setBlockState(BlockState state) { blockState = state; }
  public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public boolean isRemoved() { return remove; }
  public void setRemoved() { remove = true; }
  public void clearRemoved() { remove = false; }
  /**
   * Does nothing here. The game marks the chunk as changed and updates neighbouring comparators.
   */
  public void setChanged() {}
  public DataComponentMap components() { return components; }
  public void setComponents(DataComponentMap components) { this.components = components; }

  protected void saveAdditional(ValueOutput output) {}
  protected void loadAdditional(ValueInput input) {}

  public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
  public ClientboundBlockEntityDataPacket getUpdatePacket() { return null; }

  /**
   * Writes no data components, though the game's full save includes them.
   */
  public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
    TagValueOutput output = TagValueOutput.createWithContext(registries);
    saveAdditional(output);
    CompoundTag tag = output.buildResult();
    tag.putString("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
    tag.putInt("x", worldPosition.getX());
    tag.putInt("y", worldPosition.getY());
    tag.putInt("z", worldPosition.getZ());
    return tag;
  }

  /**
   * Loads only the subclass data. The game also reads back the stored components.
   */
  public void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
