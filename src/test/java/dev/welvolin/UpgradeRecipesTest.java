/*
 * Checks the backpack recipes on a server started through Host. They must load without errors, and
 * the crafting and smithing upgrades from leather through iron and diamond to netherite must carry
 * over contents, dye and custom name, while some upgrades refuse their input. The craft helper
 * turns a nine-character pattern into a 3×3 grid and asks the recipe manager for a crafting match,
 * returning the assembled result or an empty Optional.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import org.junit.jupiter.api.Test;

import standin.Host;

class UpgradeRecipesTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test starts its own
     * Host.
     */
    private final Host host = Host.start();

    /**
     * Pattern characters fill the grid row by row: B is a copy of center, R the ring item, C the
     * corner item, and anything else, such as a space, an empty slot. Copying keeps the caller's
     * stack out of the grid.
     */
    private Optional<ItemStack> craft(String pattern, Item ring, ItemStack center, Item corner) {
        List<ItemStack> grid = new ArrayList<>();
        for (char symbol : pattern.toCharArray())
            grid.add(symbol == 'B' ? center.copy() : symbol == 'R' ? new ItemStack(ring) : symbol == 'C' ? new ItemStack(corner) : ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        return host.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, host.server.overworld())
                .map(recipe -> recipe.value().assemble(input, host.server.registryAccess()));
    }

    @Test
    void craftingAndSmithingUpgradesKeepContentsDyeAndName() {
        assertTrue(host.server.getRecipeManager().errors().isEmpty());
        assertEquals(5, host.server.getRecipeManager().getRecipes().size());
        // String goes in the top middle and leather in every other slot except the centre, which
        // the space leaves empty.
        ItemStack leather = craft("CRCC CCCC", Items.STRING, ItemStack.EMPTY, Items.LEATHER).orElseThrow();
        assertEquals(WelvoLin.LEATHER_BACKPACK.get(), leather.getItem());
        leather.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE, 3))));
        leather.set(DataComponents.DYED_COLOR, new DyedItemColor(0x00FF00));
        leather.set(DataComponents.CUSTOM_NAME, Component.literal("Trail pack"));

        // Each upgrade surrounds the previous tier with eight of its material. AIR as the corner
        // is never used because the pattern has no C.
        ItemStack iron = craft("RRRRBRRRR", Items.IRON_INGOT, leather, Items.AIR).orElseThrow();
        ItemStack diamond = craft("RRRRBRRRR", Items.DIAMOND, iron, Items.AIR).orElseThrow();
        SmithingRecipeInput smithing = new SmithingRecipeInput(new ItemStack(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE), diamond,
                new ItemStack(Items.NETHERITE_INGOT));
        ItemStack netherite = host.server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, smithing, host.server.overworld())
                .orElseThrow().value().assemble(smithing, host.server.registryAccess());
        assertEquals(List.of(WelvoLin.IRON_BACKPACK.get(), WelvoLin.DIAMOND_BACKPACK.get(), WelvoLin.NETHERITE_BACKPACK.get()),
                List.of(iron.getItem(), diamond.getItem(), netherite.getItem()));
        // Each result must carry the leather backpack's three stone, its green dye and its name.
        for (ItemStack upgraded : List.of(iron, diamond, netherite)) {
            assertEquals(leather.get(DataComponents.CONTAINER), upgraded.get(DataComponents.CONTAINER));
            assertEquals(new DyedItemColor(0x00FF00), upgraded.get(DataComponents.DYED_COLOR));
            assertEquals("Trail pack", upgraded.getHoverName().getString());
        }
    }

    @Test
    void noUpgradeMatchesWhenItsResultWouldBreakTheTiersRules() {
        ItemStack empty = new ItemStack(WelvoLin.LEATHER_BACKPACK.get());
        assertEquals(WelvoLin.ENDER_BACKPACK.get(), craft("CRCRBRCRC", Items.ENDER_EYE, empty, Items.ENDER_PEARL).orElseThrow().getItem());
        ItemStack full = empty.copy();
        full.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE))));
        // The same recipe finds no match once the leather backpack holds a single stone.
        assertEquals(Optional.empty(), craft("CRCRBRCRC", Items.ENDER_EYE, full, Items.ENDER_PEARL));
        ItemStack recovery = empty.copy();
        CompoundTag data = new CompoundTag();
        data.put("welvolin_recovery", new CompoundTag());
        recovery.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        // A welvolin_recovery entry in custom data, even an empty one, blocks the iron upgrade.
        assertEquals(Optional.empty(), craft("RRRRBRRRR", Items.IRON_INGOT, recovery, Items.AIR));
    }
}
