/*
 * Registers four game tests that check the server-side backpack rules through the mod's own
 * classes. They cover refusing containers as stored items, the single-stack rule, BackpackStorage
 * writing to the stack's container component, and the ENDER tier refusing contents. register
 * queues each function into WelvoLin.TEST_FUNCTIONS and only then attaches that register to the
 * mod bus. Each test body runs its assertions through the GameTestHelper and calls succeed after
 * its last one.
 */
package dev.welvolin.validation;

import dev.welvolin.WelvoLin;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;
import dev.welvolin.storage.BackpackRules;
import dev.welvolin.storage.BackpackStorage;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.IEventBus;

/**
 * Game tests for the server rules, run through the mod's own classes. Item holders are only bound
 * after the registry events, so they are read inside the test bodies.
 */
public final class ValidationChecks {
    private ValidationChecks() {
    }

    /** Entries must be added before the register is attached; it refuses them afterwards. */
    public static void register(IEventBus modBus) {
        // Each string is the id the test is registered under, and the method reference is its
        // body.
        test("backpack_refuses_nested_containers", ValidationChecks::refusesNestedContainers);
        test("backpack_refuses_stacked_backpacks", ValidationChecks::refusesStackedBackpacks);
        test("backpack_storage_writes_container", ValidationChecks::storageWritesContainer);
        test("ender_backpack_with_contents_invalid", ValidationChecks::enderWithContentsInvalid);
        // Attaching comes last, after all four entries are queued.
        WelvoLin.TEST_FUNCTIONS.register(modBus);
    }

    /**
     * The supplier hands back the same method reference every time, and the helper is passed in
     * only when the test runs.
     */
    private static void test(String name, Consumer<GameTestHelper> function) {
        WelvoLin.TEST_FUNCTIONS.register(name, () -> function);
    }

    /**
     * Three container items are refused and plain stone is accepted, so a rule that refused
     * everything would fail the last assertion.
     */
    private static void refusesNestedContainers(GameTestHelper helper) {
        helper.assertFalse(BackpackRules.mayStore(new ItemStack(WelvoLin.LEATHER_BACKPACK.get())),
            "a backpack was accepted inside a backpack");
        helper.assertFalse(BackpackRules.mayStore(new ItemStack(Items.BUNDLE)), "a bundle was accepted");
        helper.assertFalse(BackpackRules.mayStore(new ItemStack(Items.SHULKER_BOX)), "a shulker box was accepted");
        helper.assertTrue(BackpackRules.mayStore(new ItemStack(Items.STONE)), "stone was refused");
        helper.succeed();
    }

    /**
     * Validity depends on count: one empty leather backpack passes and a count of two fails. Both
     * upgrade recipes check their assembled result with this same validStack call.
     */
    private static void refusesStackedBackpacks(GameTestHelper helper) {
        helper.assertTrue(BackpackAccess.validStack(new ItemStack(WelvoLin.LEATHER_BACKPACK.get())),
            "a single empty backpack was refused");
        helper.assertFalse(BackpackAccess.validStack(new ItemStack(WelvoLin.LEATHER_BACKPACK.get(), 2)),
            "a stack of two backpacks was accepted");
        helper.succeed();
    }

    /**
     * The storage is built on this stack, and the component is read back from the same stack. The
     * check passes only if setItem writes through to the stack's component rather than keeping the
     * item in the storage alone.
     */
    private static void storageWritesContainer(GameTestHelper helper) {
        ItemStack backpack = new ItemStack(WelvoLin.LEATHER_BACKPACK.get());
        BackpackStorage storage = new BackpackStorage(backpack, BackpackItem.Tier.LEATHER);
        storage.setItem(0, new ItemStack(Items.STONE, 5));
        ItemContainerContents contents = backpack.get(DataComponents.CONTAINER);
        helper.assertTrue(contents != null, "the backpack stack has no container component");
        // orElse(EMPTY) makes a component with no items fail the next assertion instead of
        // throwing here.
        ItemStack stored = contents.itemCopies().findFirst().orElse(ItemStack.EMPTY);
        helper.assertTrue(stored.is(Items.STONE) && stored.getCount() == 5,
            "the container component does not hold the 5 stone put in");
        helper.succeed();
    }

    /**
     * The component is set directly, without BackpackStorage, so only isValid with the ENDER tier
     * decides. A single stone is enough to make the stack invalid.
     */
    private static void enderWithContentsInvalid(GameTestHelper helper) {
        ItemStack backpack = new ItemStack(WelvoLin.ENDER_BACKPACK.get());
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE))));
        helper.assertFalse(BackpackRules.isValid(backpack, BackpackItem.Tier.ENDER),
            "an ender backpack with contents passed the ENDER rules");
        helper.succeed();
    }
}
