package dev.welvolin.recipe;

import dev.welvolin.menu.BackpackAccess;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;

/**
 * A smithing upgrade that keeps the base backpack's components. It matches only while the result
 * still passes the rules of its tier.
 */
public final class BackpackSmithingRecipe extends SmithingTransformRecipe {
    public static final RecipeSerializer<BackpackSmithingRecipe> SERIALIZER = () -> SmithingTransformRecipe.CODEC.xmap(
            BackpackSmithingRecipe::new, recipe -> recipe);

    private BackpackSmithingRecipe(SmithingTransformRecipe recipe) {
        super(recipe.template(), recipe.base(), recipe.addition(), recipe.result());
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        if (!super.matches(input, level)) return false;
        return BackpackAccess.validStack(assemble(input, level.registryAccess()));
    }

    @Override
    public RecipeSerializer<BackpackSmithingRecipe> getSerializer() {
        return SERIALIZER;
    }
}
