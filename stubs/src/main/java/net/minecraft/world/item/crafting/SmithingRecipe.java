// Stand-in for Minecraft 26.3: SmithingRecipe.
package net.minecraft.world.item.crafting;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
  @Override default RecipeType<SmithingRecipe> getType() { return RecipeType.SMITHING; }
}
