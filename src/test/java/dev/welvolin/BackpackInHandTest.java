/*
 * Opens backpacks held in the main hand through the client game mode and checks the server and
 * client menus, slot layout, sorting, the ender tier, refused items, the locked slot and refused
 * openings. Each test starts a fresh Host. useHeld puts the backpack in hotbar slot 0, ticks once,
 * uses the main hand and returns the server's open menu. The backpack's grid slots come first in
 * the menu, followed by 27 main inventory slots and then the 9 hotbar slots.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.client.BackpackScreen;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class BackpackInHandTest {
    private Host host;
    private ServerPlayer player;
    private Minecraft client;

    @BeforeEach
    void start() {
        host = Host.start();
        player = host.player;
        client = host.minecraft;
    }

    /**
     * The tick comes between placing the stack and the use, so the client player holds the same
     * stack when the use is sent. The returned menu is the player's inventory menu whenever
     * opening is refused.
     */
    private AbstractContainerMenu useHeld(ItemStack backpack) {
        player.getInventory().setItem(0, backpack);
        host.tick();
        client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
        return player.containerMenu;
    }

    /**
     * Clicks on the client's open menu, so the server applies the click to the menu with the same
     * container id.
     */
    private void click(int slot, int button, ContainerInput input) {
        client.gameMode.handleInventoryMouseClick(client.player.containerMenu.containerId, slot, button, input, client.player);
    }

    /**
     * Attaches a CONTAINER component holding the given stacks in order to a stack of any item. It
     * is also used below to wrap chests, barrels and bread.
     */
    private static ItemStack filled(Item backpack, ItemStack... contents) {
        ItemStack stack = new ItemStack(backpack);
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(contents)));
        return stack;
    }

    /**
     * Reads the client menu's first size slots as text of the form count then item id, so these
     * lists check the client's copy of the grid.
     */
    private List<String> grid(int size) {
        return client.player.containerMenu.slots.subList(0, size).stream().map(slot -> slot.getItem().toString()).toList();
    }

    @Test
    void whatIsStoredStaysOnTheHeldStackAndTheSoundsPlayOnce() {
        player.getInventory().setItem(9, new ItemStack(Items.STONE, 10));
        var menu = assertInstanceOf(BackpackMenu.class, useHeld(new ItemStack(WelvoLin.IRON_BACKPACK.get())));
        var screen = assertInstanceOf(BackpackScreen.class, client.gui.screen());
        var clientMenu = assertInstanceOf(BackpackMenu.class, client.player.containerMenu);
        assertEquals(menu.containerId, clientMenu.containerId);
        assertEquals(BackpackItem.Tier.IRON, clientMenu.tier());
        // An iron backpack has 12 grid slots ahead of the 36 player slots, so menu slot 12 is
        // inventory slot 9, where the stone sits.
        assertEquals(12 + 36, clientMenu.slots.size());

        // The shift-click moves all 10 stone into grid slot 0. The held stack's component and the
        // client slot both show it straight away.
        click(12, 0, ContainerInput.QUICK_MOVE);
        assertEquals("10 minecraft:stone", player.getInventory().getItem(0).get(DataComponents.CONTAINER).itemCopies().findFirst().get().toString());
        assertEquals("10 minecraft:stone", clientMenu.getSlot(0).getItem().toString());
        // After closing, the server is back on the inventory menu, and the sound engine has played
        // exactly one open sound and one close sound.
        screen.onClose();
        assertSame(player.inventoryMenu, player.containerMenu);
        SoundEngine sounds = client.getSoundManager().soundEngine();
        assertEquals(List.of("welvolin:backpack.open", "welvolin:backpack.close"),
                sounds.played().stream().map(played -> played.id().toString()).toList());

        // Reopening shows the stone again, read back from the held stack.
        client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
        assertEquals("10 minecraft:stone", client.player.containerMenu.getSlot(0).getItem().toString());
        // Shift-clicking grid slot 0 empties every stored slot. The stone lands in hotbar slot 8,
        // the menu's last slot, not back in slot 9.
        click(0, 0, ContainerInput.QUICK_MOVE);
        assertTrue(player.getInventory().getItem(0).get(DataComponents.CONTAINER).itemCopies().allMatch(ItemStack::isEmpty));
        assertEquals("10 minecraft:stone", player.getInventory().getItem(8).toString());
    }

    @Test
    void sortButtonsOrderByNameCategoryAndQuantity() {
        // Leather gives six grid slots. Sorting by name merges 5 and 62 stone into 64 and 3 and
        // moves the two empty slots to the end.
        useHeld(filled(WelvoLin.LEATHER_BACKPACK.get(), new ItemStack(Items.STONE, 5), new ItemStack(Items.APPLE, 3),
                new ItemStack(Items.STONE, 62), new ItemStack(Items.DIRT, 1)));
        int id = client.player.containerMenu.containerId;
        client.gameMode.handleInventoryButtonClick(id, BackpackMenu.SORT_ALPHABETICAL);
        assertEquals(List.of("3 minecraft:apple", "1 minecraft:dirt", "64 minecraft:stone", "3 minecraft:stone", "0 minecraft:air",
                "0 minecraft:air"), grid(6));
        // The category sort puts dirt first, then stone, then apple.
        client.gameMode.handleInventoryButtonClick(id, BackpackMenu.SORT_CATEGORY);
        assertEquals(List.of("1 minecraft:dirt", "64 minecraft:stone", "3 minecraft:stone", "3 minecraft:apple"), grid(4));
        // By quantity the counts fall 64, 3, 3, 1. The two counts of 3 keep the order the category
        // sort left them in, stone before apple.
        client.gameMode.handleInventoryButtonClick(id, BackpackMenu.SORT_QUANTITY);
        assertEquals(List.of("64 minecraft:stone", "3 minecraft:stone", "3 minecraft:apple", "1 minecraft:dirt"), grid(4));
        // The last sort is written to the held stack as well, with apple at index 2.
        assertEquals("3 minecraft:apple", player.getInventory().getItem(0).get(DataComponents.CONTAINER).itemCopies().toList().get(2).toString());
    }

    @Test
    void sortingWritesNothingWhenAlreadyInOrderOrWhenTheResultWouldNotFit() {
        // Apple then stone is already in name order. The component must stay the very same object,
        // which shows that nothing was written.
        ItemStack sorted = filled(WelvoLin.LEATHER_BACKPACK.get(), new ItemStack(Items.APPLE, 3), new ItemStack(Items.STONE, 5));
        useHeld(sorted);
        var before = player.getInventory().getItem(0).get(DataComponents.CONTAINER);
        client.gameMode.handleInventoryButtonClick(client.player.containerMenu.containerId, BackpackMenu.SORT_ALPHABETICAL);
        assertSame(before, player.getInventory().getItem(0).get(DataComponents.CONTAINER));
        client.gui.screen().onClose();
        // Three stacks of 99 stone and three of 99 dirt. Merged into stacks of 64, each item needs
        // 297 = 4 x 64 + 41, which is five stacks, or ten for both. That is more than the six
        // slots, so the sort is dropped and the component stays the same object.
        ItemStack[] overfull = new ItemStack[6];
        for (int i = 0; i < 6; i++) overfull[i] = new ItemStack(i % 2 == 0 ? Items.STONE : Items.DIRT, 99);
        useHeld(filled(WelvoLin.LEATHER_BACKPACK.get(), overfull));
        before = player.getInventory().getItem(0).get(DataComponents.CONTAINER);
        client.gameMode.handleInventoryButtonClick(client.player.containerMenu.containerId, BackpackMenu.SORT_QUANTITY);
        assertSame(before, player.getInventory().getItem(0).get(DataComponents.CONTAINER));
    }

    @Test
    void theEnderBackpackIsTheUsersEnderChestAndRefusesEnderBackpacksThereAndInTheVanillaChest() {
        // The diamonds in ender chest slot 0 must show in the ender backpack's grid slot 0.
        player.getEnderChestInventory().setItem(0, new ItemStack(Items.DIAMOND, 2));
        player.getInventory().setItem(9, new ItemStack(WelvoLin.ENDER_BACKPACK.get()));
        player.getInventory().setItem(10, new ItemStack(Items.STONE, 4));
        assertInstanceOf(BackpackMenu.class, useHeld(new ItemStack(WelvoLin.ENDER_BACKPACK.get())));
        // The menu has 27 ender chest slots and then the player slots. Menu slot 27 is inventory
        // 9, holding a second ender backpack, and slot 28 is the stone.
        assertEquals(27 + 36, client.player.containerMenu.slots.size());
        assertEquals("2 minecraft:diamond", client.player.containerMenu.getSlot(0).getItem().toString());
        // The shift-click leaves the ender backpack in inventory 9. The 4 stone goes to ender
        // chest slot 1, the first free one.
        click(27, 0, ContainerInput.QUICK_MOVE);
        click(28, 0, ContainerInput.QUICK_MOVE);
        assertEquals("4 minecraft:stone", player.getEnderChestInventory().getItem(1).toString());
        assertEquals(WelvoLin.ENDER_BACKPACK.get(), player.getInventory().getItem(9).getItem());
        client.gui.screen().onClose();

        BlockPos chest = new BlockPos(1, 64, 0);
        player.level().setBlock(chest, Blocks.ENDER_CHEST.defaultBlockState(), 3);
        // Hotbar slot 1 is empty, so the use on the placed ender chest opens the vanilla chest
        // menu.
        client.player.getInventory().setSelectedSlot(1);
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(chest), Direction.UP, chest, false));
        assertInstanceOf(ChestMenu.class, player.containerMenu);
        // The ender backpack sits at slot 27 here too. A shift-click does not move it, and
        // carrying it onto chest slot 5 does not place it, so it stays carried.
        click(27, 0, ContainerInput.QUICK_MOVE);
        click(27, 0, ContainerInput.PICKUP);
        click(5, 0, ContainerInput.PICKUP);
        assertTrue(player.getEnderChestInventory().getItem(5).isEmpty());
        assertEquals(WelvoLin.ENDER_BACKPACK.get(), player.containerMenu.getCarried().getItem());
    }

    @Test
    void theGridRefusesContainersByClickAndShiftClick() {
        // Stone carrying bundle contents is refused just like a bundle.
        ItemStack bundled = new ItemStack(Items.STONE);
        bundled.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStack(Items.DIRT))));
        // The loop wraps the first chest in eight more, nine levels in all, which is refused. A
        // barrel holding a chest holding stone, two levels, is accepted further down.
        ItemStack nestedTooDeep = new ItemStack(Items.CHEST);
        for (int depth = 0; depth < 8; depth++) nestedTooDeep = filled(Items.CHEST, nestedTooDeep);
        List<ItemStack> refused = List.of(new ItemStack(Items.BUNDLE), new ItemStack(Items.SHULKER_BOX), bundled,
                new ItemStack(WelvoLin.LEATHER_BACKPACK.get()), filled(Items.BREAD, new ItemStack(Items.DIRT)), nestedTooDeep,
                filled(Items.BARREL, new ItemStack(WelvoLin.LEATHER_BACKPACK.get())));
        useHeld(new ItemStack(WelvoLin.IRON_BACKPACK.get()));
        // For each stack the test shift-clicks from inventory 9, then picks the stack up and
        // clicks grid slot 0. Slot 0 must stay empty, and the last click puts the carried stack
        // back so the next round starts clean.
        for (ItemStack stack : refused) {
            player.getInventory().setItem(9, stack.copy());
            click(12, 0, ContainerInput.QUICK_MOVE);
            click(12, 0, ContainerInput.PICKUP);
            click(0, 0, ContainerInput.PICKUP);
            assertTrue(player.containerMenu.getSlot(0).getItem().isEmpty(), stack::toString);
            click(12, 0, ContainerInput.PICKUP);
        }
        player.getInventory().setItem(9, filled(Items.BARREL, filled(Items.CHEST, new ItemStack(Items.STONE))));
        click(12, 0, ContainerInput.QUICK_MOVE);
        assertEquals(Items.BARREL, player.containerMenu.getSlot(0).getItem().getItem());
    }

    @Test
    void theHeldBackpacksSlotIsLockedAndTheMenuClosesWhenItLeavesTheHand() {
        player.getInventory().setItem(9, new ItemStack(Items.STONE, 3));
        useHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        // Six grid slots plus the 27 main inventory slots make 33 the index of hotbar slot 0,
        // which holds the open backpack.
        int locked = 6 + 27;
        // None of these moves may take the backpack. They pick it up and shift-click it, drop the
        // carried stone from inventory 9 onto it, swap it into grid 0 with hotbar key 0, and swap
        // inventory 10 with it.
        click(locked, 0, ContainerInput.PICKUP);
        click(locked, 0, ContainerInput.QUICK_MOVE);
        click(6, 0, ContainerInput.PICKUP);
        click(locked, 0, ContainerInput.PICKUP);
        click(0, 0, ContainerInput.SWAP);
        click(7, 0, ContainerInput.SWAP);
        assertEquals(WelvoLin.LEATHER_BACKPACK.get(), player.getInventory().getItem(0).getItem());
        assertEquals("3 minecraft:stone", player.containerMenu.getCarried().toString());
        // The stone goes back before the backpack leaves the hand. The next tick then closes both
        // the server menu and the client screen.
        click(6, 0, ContainerInput.PICKUP);
        player.getInventory().setItem(0, ItemStack.EMPTY);
        host.tick();
        assertSame(player.inventoryMenu, player.containerMenu);
        assertNull(client.gui.screen());
    }

    @Test
    void onlyALivingPlayersMainHandOpensOneValidBackpack() {
        // An off-hand use opens nothing, even with a valid backpack held there.
        player.getInventory().setItem(40, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        client.gameMode.useItem(client.player, InteractionHand.OFF_HAND);
        assertSame(player.inventoryMenu, player.containerMenu);
        // A count of two, contents holding a bundle, spectator mode, and a player after 100
        // generic damage each leave the inventory menu open.
        assertSame(player.inventoryMenu, useHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get(), 2)));
        assertSame(player.inventoryMenu, useHeld(filled(WelvoLin.LEATHER_BACKPACK.get(), new ItemStack(Items.BUNDLE))));
        player.setGameMode(GameType.SPECTATOR);
        assertSame(player.inventoryMenu, useHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get())));
        player.setGameMode(GameType.SURVIVAL);
        player.hurtServer(player.level(), net.minecraft.world.damagesource.DamageSource.generic(), 100);
        assertSame(player.inventoryMenu, useHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get())));
        // None of the refused attempts played a sound.
        assertTrue(client.getSoundManager().soundEngine().played().isEmpty());
    }
}
