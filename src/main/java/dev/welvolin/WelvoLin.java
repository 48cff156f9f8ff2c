/*
 * Acts as the mod entry point and holds the registry state shared across the mod. It keeps
 * deferred registers for blocks, block entities, test functions, items, menus, creative tabs and
 * recipe serializers, plus holders for the placed backpack block, its block entity type, five
 * backpack tiers, the menu, two recipe serializers and a creative tab. The holders are created
 * during static initialisation but give values only once their register has been attached to the
 * mod bus and registration has fired. Suppliers that call get() on another holder rely on that
 * order. The constructor wires the helper modules, attaches the registers and adds listeners for
 * creative tab contents and ender chest slot protection.
 */
package dev.welvolin;

import dev.welvolin.block.BackpackBlock;
import dev.welvolin.block.BackpackBlockEntity;
import dev.welvolin.equipment.BackpackEntityEquipment;
import dev.welvolin.equipment.BackpackMobSpawns;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.network.BackpackNetwork;
import dev.welvolin.platform.NeoForgeBackpackEquipment;
import dev.welvolin.recipe.BackpackSmithingRecipe;
import dev.welvolin.recipe.BackpackUpgradeRecipe;
import dev.welvolin.validation.ValidationChecks;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(WelvoLin.MOD_ID)
public final class WelvoLin {
  public static final String MOD_ID = "welvolin";
  public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MOD_ID);
  public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
      DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
  /**
   * Placed backpacks break quickly at strength 0.8, do not hide neighbouring faces because they do
   * not occlude, and cannot be moved by pistons.
   */
  public static final DeferredHolder<Block, BackpackBlock> PLACED_BACKPACK =
      BLOCKS.register("placed_backpack", id -> new BackpackBlock(BlockBehaviour.Properties.of()
          .setId(ResourceKey.create(Registries.BLOCK, id))
          .strength(0.8F)
          .noOcclusion()
          .pushReaction(PushReaction.IMMOVEABLE)));
  /**
   * The supplier calls PLACED_BACKPACK.get(), so the block must already be registered when it
   * runs, and the type accepts only that block.
   */
  public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BackpackBlockEntity>>
      BACKPACK_BLOCK_ENTITY = BLOCK_ENTITIES.register("backpack",
          () -> new BlockEntityType<>(BackpackBlockEntity::new, Set.of(PLACED_BACKPACK.get())));
  public static final DeferredRegister<Consumer<GameTestHelper>> TEST_FUNCTIONS =
      DeferredRegister.create(Registries.TEST_FUNCTION, MOD_ID);
  public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MOD_ID);
  public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);
  public static final DeferredRegister<CreativeModeTab> TABS =
      DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
  public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
      DeferredRegister.create(Registries.RECIPE_SERIALIZER, MOD_ID);

  /**
   * Each tier gets its own item. The Tier passed here is what BackpackBlockEntity reads back
   * through tier() to choose between a BackpackStorage and the player's ender chest.
   */
  public static final DeferredHolder<Item, BackpackItem> LEATHER_BACKPACK =
      backpack("leather_backpack", BackpackItem.Tier.LEATHER);
  public static final DeferredHolder<Item, BackpackItem> IRON_BACKPACK =
      backpack("iron_backpack", BackpackItem.Tier.IRON);
  public static final DeferredHolder<Item, BackpackItem> DIAMOND_BACKPACK =
      backpack("diamond_backpack", BackpackItem.Tier.DIAMOND);
  public static final DeferredHolder<Item, BackpackItem> NETHERITE_BACKPACK =
      backpack("netherite_backpack", BackpackItem.Tier.NETHERITE);
  public static final DeferredHolder<Item, BackpackItem> ENDER_BACKPACK =
      backpack("ender_backpack", BackpackItem.Tier.ENDER);
  /**
   * IMenuTypeExtension lets the client build the menu from extra buffer data, decoded here by
   * BackpackMenu::fromNetwork, so the server must write matching data when it opens the menu.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<BackpackMenu>> BACKPACK_MENU =
      MENUS.register("backpack",
          () -> IMenuTypeExtension.create(BackpackMenu::fromNetwork));
  /**
   * Both serializers are static instances owned by the recipe classes, and the register only binds
   * each one to a registry name.
   */
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BackpackUpgradeRecipe>> BACKPACK_UPGRADE_RECIPE =
      RECIPE_SERIALIZERS.register("backpack_upgrade", () -> BackpackUpgradeRecipe.SERIALIZER);
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BackpackSmithingRecipe>> BACKPACK_SMITHING_RECIPE =
      RECIPE_SERIALIZERS.register("backpack_smithing_upgrade",
          () -> BackpackSmithingRecipe.SERIALIZER);

  /**
   * The tab sits after Tools and Utilities and lists the five tiers in the same order as
   * addVanillaTabItems. The icon supplier is lazy, so the item holder is read only when the icon
   * is needed.
   */
  public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BACKPACK_TAB =
      TABS.register("backpacks", () -> CreativeModeTab.builder()
          .title(Component.translatable("itemGroup.welvolin"))
          .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
          .icon(() -> LEATHER_BACKPACK.get().getDefaultInstance())
          .displayItems((parameters, output) -> {
            output.accept(LEATHER_BACKPACK.get());
            output.accept(IRON_BACKPACK.get());
            output.accept(DIAMOND_BACKPACK.get());
            output.accept(NETHERITE_BACKPACK.get());
            output.accept(ENDER_BACKPACK.get());
          })
          .build());

  /**
   * The factory receives the registry id and turns it into an item key, which BackpackItem takes
   * as a constructor argument.
   */
  private static DeferredHolder<Item, BackpackItem> backpack(String name, BackpackItem.Tier tier) {
    return ITEMS.register(name, id -> new BackpackItem(tier, ResourceKey.create(Registries.ITEM, id)));
  }

  /**
   * The module hooks run first, and then each deferred register is attached. A register left out
   * here would never resolve its holders.
   */
  public WelvoLin(IEventBus modBus, ModContainer container) {
    NeoForgeBackpackEquipment.register();
    BackpackNetwork.register();
    BackpackEntityEquipment.register();
    BackpackMobSpawns.register(container);
    // Validation checks are opt-in through the JVM system property welvolin.validation, for
    // example -Dwelvolin.validation=true. Without it they are never registered.
    if (Boolean.getBoolean("welvolin.validation")) ValidationChecks.register(modBus);
    BLOCKS.register(modBus);
    BackpackSounds.SOUNDS.register(modBus);
    BLOCK_ENTITIES.register(modBus);
    ITEMS.register(modBus);
    MENUS.register(modBus);
    TABS.register(modBus);
    RECIPE_SERIALIZERS.register(modBus);
    // This handler goes on the global game event bus, while the tab listener below goes on the mod
    // bus.
    NeoForge.EVENT_BUS.addListener(BackpackMenu::protectEnderChestSlots);
    modBus.addListener(this::addVanillaTabItems);
  }

  /**
   * Also adds all five backpacks to the vanilla Tools and Utilities tab, and ignores every other
   * tab key.
   */
  private void addVanillaTabItems(BuildCreativeModeTabContentsEvent event) {
    if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
      event.accept(LEATHER_BACKPACK.get());
      event.accept(IRON_BACKPACK.get());
      event.accept(DIAMOND_BACKPACK.get());
      event.accept(NETHERITE_BACKPACK.get());
      event.accept(ENDER_BACKPACK.get());
    }
  }
}
