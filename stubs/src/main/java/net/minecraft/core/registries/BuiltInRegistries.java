// Stand-in for Minecraft 26.3: BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds only nine registries, far fewer than the game's BuiltInRegistries, and each is built here
 * straight from its key.
 */
public final class BuiltInRegistries {
  public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
  public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
  public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
  public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
  public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
  public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER);
  public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = new Registry<>(Registries.TEST_FUNCTION);
  public static final List<Registry<?>> ORDER = List.of(BLOCK, SOUND_EVENT, BLOCK_ENTITY_TYPE, ENTITY_TYPE, ITEM, MENU,
      CREATIVE_MODE_TAB, RECIPE_SERIALIZER, TEST_FUNCTION);

  private BuiltInRegistries() {}

}
