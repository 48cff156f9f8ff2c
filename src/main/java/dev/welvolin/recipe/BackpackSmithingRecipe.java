package dev.welvolin.recipe;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.storage.BackpackRules;

import net.minecraft.world.item.ItemStack;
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
        ItemStack result = assemble(input, level.registryAccess());
        return result.getItem() instanceof BackpackItem item && BackpackRules.isValid(result, item.tier());
    }

    @Override
    public RecipeSerializer<BackpackSmithingRecipe> getSerializer() {
        return SERIALIZER;
    }
}
