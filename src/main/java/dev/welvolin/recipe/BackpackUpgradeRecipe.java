package dev.welvolin.recipe;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

/**
 * A shaped recipe whose result tier takes over the source backpack's components (contents, dye,
 * name). It matches only while that result still passes the rules of its tier.
 */
public final class BackpackUpgradeRecipe extends ShapedRecipe {
    public static final RecipeSerializer<BackpackUpgradeRecipe> SERIALIZER = () -> ShapedRecipe.CODEC.xmap(
            recipe -> new BackpackUpgradeRecipe(recipe.pattern(), recipe.getResult()), recipe -> recipe);

    public BackpackUpgradeRecipe(ShapedRecipePattern pattern, ItemStack result) {
        super(pattern, result);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        if (!super.matches(input, level)) return false;
        return BackpackAccess.validStack(assemble(input, level.registryAccess()));
    }

    /**
     * The one backpack in the grid is the source; without one the plain result is given.
     */
    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack result = getResult();
        for (ItemStack stack : input.items()) {
            if (stack.getItem() instanceof BackpackItem) return stack.transmuteCopy(result.getItem(), result.getCount());
        }
        return result.copy();
    }

    @Override
    public RecipeSerializer<BackpackUpgradeRecipe> getSerializer() {
        return SERIALIZER;
    }
}
