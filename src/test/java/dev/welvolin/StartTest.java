/*
 * Starts the host once and checks what registration produced. Both creative tabs list the five
 * backpack tiers in order, and the backpack menu type opens a BackpackScreen. Exactly two
 * serverbound payload ids and one clientbound id are registered, and no test functions exist. The
 * player carries the equipment state as an added inventory menu slot, index 46 of 47.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.welvolin.client.BackpackScreen;
import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.menu.BackpackMenuData;
import dev.welvolin.menu.BackpackOpenContext;
import dev.welvolin.platform.BackpackEquipmentHolder;

import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Payloads;

class StartTest {
    @Test
    void theHostLoadsTheModAsNeoForgeWould() {
        Host host = Host.start();
        List<Item> tiers = List.of(WelvoLin.LEATHER_BACKPACK.get(), WelvoLin.IRON_BACKPACK.get(), WelvoLin.DIAMOND_BACKPACK.get(),
                WelvoLin.NETHERITE_BACKPACK.get(), WelvoLin.ENDER_BACKPACK.get());
        var modTab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("welvolin", "backpacks"));
        var toolsTab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("tools_and_utilities"));
        // The mod tab must hold exactly the five backpacks in this order. The tools tab holds
        // other items as well, so only its backpack items are compared.
        assertEquals(tiers, modTab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(tiers, toolsTab.getDisplayItems().stream().map(ItemStack::getItem).filter(item -> item instanceof BackpackItem).toList());

        var inventory = host.minecraft.player.getInventory();
        // Builds a menu directly from menu data, without opening anything, so the registered
        // screen factory can be called on it.
        var menu = BackpackMenu.fromData(1, inventory, new BackpackMenuData(BackpackOpenContext.hand(InteractionHand.MAIN_HAND),
                BackpackItem.Tier.IRON, 7L));
        assertInstanceOf(BackpackScreen.class, MenuScreens.getConstructor(WelvoLin.BACKPACK_MENU.get()).create(menu, inventory, Component.empty()));

        // The key sets must equal these ids exactly, so an extra or missing payload fails the
        // check.
        assertEquals(Set.of(BackpackNetworkIds.REQUEST, BackpackNetworkIds.TRANSFER), Payloads.SERVERBOUND.keySet());
        assertEquals(Set.of(BackpackNetworkIds.APPEARANCE), Payloads.CLIENTBOUND.keySet());

        assertEquals(0, BuiltInRegistries.TEST_FUNCTION.size());
        assertInstanceOf(BackpackEquipmentHolder.class, host.player);
        assertEquals(47, host.player.inventoryMenu.slots.size());
        assertInstanceOf(BackpackEquipmentState.class, host.player.inventoryMenu.getSlot(46).container);
    }

    /**
     * Reads each payload's id from its TYPE, so the registry checks compare against the ids the
     * payloads themselves declare.
     */
    private static final class BackpackNetworkIds {
        static final Identifier REQUEST = dev.welvolin.network.BackpackNetwork.Request.TYPE.id();
        static final Identifier TRANSFER = dev.welvolin.network.BackpackNetwork.TransferRequest.TYPE.id();
        static final Identifier APPEARANCE = dev.welvolin.network.BackpackNetwork.Appearance.TYPE.id();
    }
}
