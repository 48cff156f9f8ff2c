// Stand-in for Minecraft 26.3: CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
  /**
   * Keeps every empty row and column, while the game's of trims the grid to its filled area.
   */
  public static CraftingInput of(int width, int height, List<ItemStack> items) { return new CraftingInput(width, height, List.copyOf(items)); }

  public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
}
