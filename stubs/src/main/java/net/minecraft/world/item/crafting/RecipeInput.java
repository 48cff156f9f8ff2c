// Stand-in for Minecraft 26.3: RecipeInput.
package net.minecraft.world.item.crafting;

public interface RecipeInput {}
