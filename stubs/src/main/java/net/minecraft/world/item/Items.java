// Stand-in for Minecraft 26.3: Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.*;

public final class Items {
  /**
   * Air is a plain BlockItem here, unlike the game, which uses an AirItem class.
   */
  public static final Item AIR = block(Blocks.AIR, "Air");
  public static final Item STONE = block(Blocks.STONE, "Stone");
  public static final Item DIRT = block(Blocks.DIRT, "Dirt");
  public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK, "Grass Block");
  public static final Item CHEST = block(Blocks.CHEST, "Chest");
  public static final Item TRAPPED_CHEST = block(Blocks.TRAPPED_CHEST, "Trapped Chest");
  public static final Item ENDER_CHEST = block(Blocks.ENDER_CHEST, "Ender Chest");
  public static final Item BARREL = block(Blocks.BARREL, "Barrel");
  public static final Item SHULKER_BOX = block(Blocks.SHULKER_BOX, "Shulker Box", 1);
  public static final Item CHEST_MINECART = item("chest_minecart", "Minecart with Chest", new Item.Properties().stacksTo(1));
  /**
   * The bundle and the other non-block entries are plain Items, so they lack the use behavior of
   * the game's dedicated item classes.
   */
  public static final Item BUNDLE = item("bundle", "Bundle", new Item.Properties().stacksTo(1)
      .component(DataComponents.BUNDLE_CONTENTS, net.minecraft.world.item.component.BundleContents.EMPTY));
  public static final Item APPLE = item("apple", "Apple", new Item.Properties().food(new FoodProperties(4, 2.4F)));
  public static final Item BREAD = item("bread", "Bread", new Item.Properties().food(new FoodProperties(5, 6F)));
  public static final Item POTION = item("potion", "Potion", new Item.Properties().stacksTo(1)
      .component(DataComponents.POTION_CONTENTS, new PotionContents("minecraft:water")));
  public static final Item BOOK = item("book", "Book", new Item.Properties());
  public static final Item ENCHANTED_BOOK = item("enchanted_book", "Enchanted Book", new Item.Properties().stacksTo(1));
  public static final Item WRITABLE_BOOK = item("writable_book", "Book and Quill", new Item.Properties().stacksTo(1));
  public static final Item WRITTEN_BOOK = item("written_book", "Written Book", new Item.Properties().stacksTo(16));
  /**
   * Tools and armor carry no durability, tool or armor components here, only a stack size of one.
   */
  public static final Item IRON_SWORD = item("iron_sword", "Iron Sword", new Item.Properties().stacksTo(1));
  public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe", "Diamond Pickaxe", new Item.Properties().stacksTo(1));
  public static final Item IRON_CHESTPLATE = item("iron_chestplate", "Iron Chestplate", new Item.Properties().stacksTo(1));
  public static final Item LEATHER = item("leather", "Leather", new Item.Properties());
  public static final Item STRING = item("string", "String", new Item.Properties());
  public static final Item IRON_INGOT = item("iron_ingot", "Iron Ingot", new Item.Properties());
  public static final Item DIAMOND = item("diamond", "Diamond", new Item.Properties());
  public static final Item ENDER_PEARL = item("ender_pearl", "Ender Pearl", new Item.Properties().stacksTo(16));
  public static final Item ENDER_EYE = item("ender_eye", "Eye of Ender", new Item.Properties());
  public static final Item NETHERITE_INGOT = item("netherite_ingot", "Netherite Ingot", new Item.Properties());
  public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template",
      "Smithing Template", new Item.Properties());
  public static final Item ARMOR_STAND = item("armor_stand", "Armor Stand", new Item.Properties().stacksTo(16));

  static {
    // Each tag gets its one member written in here, while the game fills item tags from data pack
    // tag files.
    ItemTags.BUNDLES.add(BUNDLE);
    ItemTags.SHULKER_BOXES.add(SHULKER_BOX);
    ItemTags.PICKAXES.add(DIAMOND_PICKAXE);
    ItemTags.SWORDS.add(IRON_SWORD);
    ItemTags.ARMOR_ENCHANTABLE.add(IRON_CHESTPLATE);
  }

  private Items() {}

  private static Item item(String name, String english, Item.Properties properties) {
    return register(name, english, id -> new Item(properties.setId(id)));
  }

  private static Item block(Block block, String english) { return block(block, english, 64); }

  private static Item block(Block block, String english, int stackSize) {
    String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
    return register(name, english, id -> new BlockItem(block, new Item.Properties().setId(id).stacksTo(stackSize)
        .useBlockDescriptionPrefix()));
  }

  private static Item register(String name, String english, Function<ResourceKey<Item>, Item> factory) {
    Identifier id = Identifier.withDefaultNamespace(name);
    Item item = BuiltInRegistries.ITEM.register(id, factory.apply(ResourceKey.create(Registries.ITEM, id)));
    // The English name goes straight into the language table, while the game reads translations
    // from language files.
    Language.register(item.getDescriptionId(), english);
    return item;
  }
}
