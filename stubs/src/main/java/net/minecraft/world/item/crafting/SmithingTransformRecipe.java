// Stand-in for Minecraft 26.3: SmithingTransformRecipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.TagCodec;

public class SmithingTransformRecipe implements SmithingRecipe {
  public static final MapCodec<SmithingTransformRecipe> CODEC = TagCodec.map(json -> new SmithingTransformRecipe(
      Ingredient.parse(json.get("template")), Ingredient.parse(json.get("base")), Ingredient.parse(json.get("addition")),
      ItemStack.load(json.getCompoundOrEmpty("result"))));
  final Ingredient template;
  final Ingredient base;
  final Ingredient addition;
  final ItemStack result;

  public SmithingTransformRecipe(Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
    this.template = template;
    this.base = base;
    this.addition = addition;
    this.result = result;
  }

  public Ingredient template() { return template; }
  public Ingredient base() { return base; }
  public Ingredient addition() { return addition; }
  public ItemStack result() { return result; }

  @Override public boolean matches(SmithingRecipeInput input, Level level) {
    return template.test(input.template()) && base.test(input.base()) && addition.test(input.addition());
  }

  @Override public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
    // Only the result's item and count reach the copy; the game's recipe also applies the result's
    // component changes to it.
    return input.base().transmuteCopy(result.getItem(), result.getCount());
  }

  @Override public RecipeSerializer<? extends SmithingTransformRecipe> getSerializer() { return RecipeSerializer.SMITHING_TRANSFORM; }
}
