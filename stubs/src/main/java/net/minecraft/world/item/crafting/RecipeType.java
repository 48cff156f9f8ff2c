// Stand-in for Minecraft 26.3: RecipeType.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String name) {
  public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("crafting");
  public static final RecipeType<SmithingRecipe> SMITHING = new RecipeType<>("smithing");
}
