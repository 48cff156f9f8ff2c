// Stand-in for Minecraft 26.3: Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final int UPDATE_CLIENTS = 2;
  public static final int UPDATE_ALL = 3;
  private final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultState;

  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
    createBlockStateDefinition(builder);
    stateDefinition = builder.create();
    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
    for (Property<?> property : stateDefinition.getProperties()) values.put(property, property.getPossibleValues().get(0));
    defaultState = new BlockState(this, values);
  }

  public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
    return Shapes.box(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
  }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
  protected final void registerDefaultState(BlockState state) { defaultState = state; }
  public final BlockState defaultBlockState() { return defaultState; }
  public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }

  @Override public Item asItem() {
    for (Item item : BuiltInRegistries.ITEM) if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) return item;
    return Items.AIR;
  }

  public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
  public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
  public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

  public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    return InteractionResult.PASS;
  }

  /**
   * Drops exactly one of the block's own item. The game rolls the block's loot table with the tool
   * and also awards stats and food exhaustion.
   */
  public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
    if (!player.hasInfiniteMaterials()) popResource(level, pos, new ItemStack(asItem()));
  }

  public static void popResource(Level level, BlockPos pos, ItemStack stack) {
    if (stack.isEmpty() || !(level instanceof ServerLevel server)) return;
    // Spawns at the block centre with no random offset and ignores the block-drops game rule. The
    // game applies both.
    ItemEntity item = new ItemEntity(server, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
    item.setDefaultPickUpDelay();
    server.addFreshEntity(item);
  }

  @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
