// Stand-in for Minecraft 26.3: ShapedRecipePattern.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.nbt.*;

public record ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients) {
  public static ShapedRecipePattern parse(CompoundTag json) {
    List<String> rows = new ArrayList<>();
    for (Tag row : json.getListOrEmpty("pattern")) rows.add(row.asString().orElseThrow());
    // Only the row count is capped at three. The game also rejects rows wider than three and key
    // symbols that the pattern never uses.
    if (rows.isEmpty() || rows.size() > 3) throw new IllegalArgumentException("Bad pattern size");
    CompoundTag key = json.getCompoundOrEmpty("key");
    int width = rows.get(0).length();
    List<Optional<Ingredient>> ingredients = new ArrayList<>();
    for (String row : rows) {
      if (row.length() != width) throw new IllegalArgumentException("Pattern rows differ in width");
      for (char symbol : row.toCharArray()) {
        if (symbol == ' ') { ingredients.add(Optional.empty()); continue; }
        Tag ingredient = key.get(String.valueOf(symbol));
        if (ingredient == null) throw new IllegalArgumentException("Pattern symbol '" + symbol + "' is not in key");
        ingredients.add(Optional.of(Ingredient.parse(ingredient)));
      }
    }
    return new ShapedRecipePattern(width, rows.size(), ingredients);
  }

  /**
   * Slides the pattern over every offset of the untrimmed grid. The game instead needs a trimmed
   * grid of exactly the pattern's size.
   */
  public boolean matches(CraftingInput input) {
    for (int dx = 0; dx <= input.width() - width; dx++)
      for (int dy = 0; dy <= input.height() - height; dy++)
        if (matches(input, dx, dy, false) || matches(input, dx, dy, true)) return true;
    return false;
  }

  private boolean matches(CraftingInput input, int dx, int dy, boolean mirrored) {
    for (int x = 0; x < input.width(); x++) {
      for (int y = 0; y < input.height(); y++) {
        int px = x - dx, py = y - dy;
        Optional<Ingredient> expected = px >= 0 && py >= 0 && px < width && py < height
            ? ingredients.get((mirrored ? width - 1 - px : px) + py * width) : Optional.empty();
        ItemStack stack = input.getItem(x, y);
        if (expected.isEmpty() ? !stack.isEmpty() : !expected.get().test(stack)) return false;
      }
    }
    return true;
  }

}
