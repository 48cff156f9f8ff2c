// Stand-in for Minecraft 26.3: Blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
  public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().replaceable());
  public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
  public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of());
  public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of());
  /**
   * The chest, trapped chest, barrel and shulker box are plain blocks with no block entity, unlike
   * the game's container blocks.
   */
  public static final Block CHEST = register("chest", Block::new, BlockBehaviour.Properties.of());
  public static final Block TRAPPED_CHEST = register("trapped_chest", Block::new, BlockBehaviour.Properties.of());
  public static final Block ENDER_CHEST = register("ender_chest", EnderChestBlock::new, BlockBehaviour.Properties.of());
  public static final Block BARREL = register("barrel", Block::new, BlockBehaviour.Properties.of());
  public static final Block SHULKER_BOX = register("shulker_box", Block::new, BlockBehaviour.Properties.of());

  private Blocks() {}

  private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
    Identifier id = Identifier.withDefaultNamespace(name);
    return BuiltInRegistries.BLOCK.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
  }
}
