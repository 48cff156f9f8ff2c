// Stand-in for Minecraft 26.3: Ingredient.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public final class Ingredient implements Predicate<ItemStack> {
  private final List<Item> items;

  private Ingredient(List<Item> items) { this.items = items; }

  public static Ingredient parse(Tag tag) {
    List<Item> list = new ArrayList<>();
    for (Tag element : tag instanceof ListTag many ? many : List.of(tag)) {
      // Each entry is read as an item id, while the game's ingredients also accept item tags.
      Identifier id = Identifier.parse(element.asString().orElseThrow());
      Item item = BuiltInRegistries.ITEM.getValue(id);
      if (item == null) throw new IllegalArgumentException("Unknown item " + id);
      list.add(item);
    }
    return new Ingredient(list);
  }

  @Override public boolean test(ItemStack stack) { return !stack.isEmpty() && items.contains(stack.getItem()); }
}
