// Stand-in for Minecraft 26.3: ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
  public static final TagKey<Item> BUNDLES = tag("bundles");
  public static final TagKey<Item> SHULKER_BOXES = tag("shulker_boxes");
  public static final TagKey<Item> PICKAXES = tag("pickaxes");
  public static final TagKey<Item> AXES = tag("axes");
  public static final TagKey<Item> SHOVELS = tag("shovels");
  public static final TagKey<Item> HOES = tag("hoes");
  public static final TagKey<Item> SWORDS = tag("swords");
  public static final TagKey<Item> SPEARS = tag("spears");
  public static final TagKey<Item> BOW_ENCHANTABLE = tag("enchantable/bow");
  public static final TagKey<Item> CROSSBOW_ENCHANTABLE = tag("enchantable/crossbow");
  public static final TagKey<Item> TRIDENT_ENCHANTABLE = tag("enchantable/trident");
  public static final TagKey<Item> MACE_ENCHANTABLE = tag("enchantable/mace");
  public static final TagKey<Item> ARMOR_ENCHANTABLE = tag("enchantable/armor");

  private ItemTags() {}

  /**
   * These keys hold no members until add is called, while Minecraft fills item tags from data
   * packs.
   */
  private static TagKey<Item> tag(String name) {
    return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
  }
}
