// Stand-in for Minecraft 26.3: Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public abstract class Level implements BlockGetter {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
  private final ResourceKey<Level> dimension;
  private final boolean clientSide;
  protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
  protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
  private final Random random = new Random();

  protected Level(ResourceKey<Level> dimension, boolean clientSide) {
    this.dimension = dimension;
    this.clientSide = clientSide;
  }

  public boolean isClientSide() { return clientSide; }
  public ResourceKey<Level> dimension() { return dimension; }
  public Random getRandom() { return random; }
  public FeatureFlagSet enabledFeatures() { return FeatureFlagSet.ALL; }
  public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
  public abstract GameRules getGameRules();

  /**
   * Counts every position in fixed bounds (y from -64 to 319) as loaded. The game checks whether
   * its chunk is actually loaded.
   */
  public boolean hasChunkAt(BlockPos pos) {
    return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
  }

  @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
  @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

  /**
   * Never updates neighbours and never runs the place and remove hooks that the game's setBlock
   * runs.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    pos = pos.immutable();
    BlockState old = getBlockState(pos);
    if (old.equals(state) || !hasChunkAt(pos)) return false;
    if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
    BlockEntity existing = blockEntities.get(pos);
    if (existing != null && !state.is(old.getBlock())) {
      blockEntities.remove(pos);
      existing.setRemoved();
      existing = null;
    }
    if (existing != null) existing.setBlockState(state);
    else if (state.getBlock() instanceof EntityBlock entityBlock) {
      BlockEntity created = entityBlock.newBlockEntity(pos, state);
      if (created != null) setBlockEntity(created);
    }
    if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
    return true;
  }

  public void setBlockEntity(BlockEntity blockEntity) {
    BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    if (old != null && old != blockEntity) old.setRemoved();
    blockEntity.setLevel(this);
    blockEntity.clearRemoved();
  }

  public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
  /**
   * Does nothing here, so UPDATE_CLIENTS has no effect. The game's server level sends the change
   * to nearby players.
   */
  public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

  public Entity getEntity(int id) { return entities.get(id); }
  public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }
  public abstract List<? extends Player> players();
  public abstract boolean addFreshEntity(Entity entity);
  public void onEntityRemoved(Entity entity) { entities.remove(entity.getId(), entity); }

  public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume,
      float pitch) {}
}
