// Stand-in for Minecraft 26.3: ShapedRecipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.TagCodec;

public class ShapedRecipe implements CraftingRecipe {
  public static final MapCodec<ShapedRecipe> CODEC = TagCodec.map(json ->
      new ShapedRecipe(ShapedRecipePattern.parse(json), ItemStack.load(json.getCompoundOrEmpty("result"))));
  final ShapedRecipePattern pattern;
  final ItemStack result;

  public ShapedRecipe(ShapedRecipePattern pattern, ItemStack result) {
    this.pattern = pattern;
    this.result = result;
  }

  public ShapedRecipePattern pattern() { return pattern; }
  public ItemStack getResult() { return result; }
  @Override public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
  @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
  @Override public RecipeSerializer<? extends ShapedRecipe> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
}
