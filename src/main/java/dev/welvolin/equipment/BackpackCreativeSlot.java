/*
 * Puts a stack straight into a backpack equipment slot of a creative player's own inventory menu
 * on the server, and reports whether the stack was accepted.
 */
package dev.welvolin.equipment;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class BackpackCreativeSlot {
    private BackpackCreativeSlot() {}
    public static boolean apply(Player player, int index, ItemStack stack) {
        // Rejects the client side, players without instabuild, spectators, any open menu other
        // than the inventory, and indices outside the slot list.
        if (player.level().isClientSide() || !player.getAbilities().instabuild || player.isSpectator()
                || player.containerMenu != player.inventoryMenu || index < 0
                || index >= player.inventoryMenu.slots.size()) return false;
        var slot = player.inventoryMenu.getSlot(index);
        if (!(slot.container instanceof BackpackEquipmentState)
                || !slot.mayPlace(stack)
                || !stack.isEmpty() && !stack.isItemEnabled(player.level().enabledFeatures())) return false;
        slot.setByPlayer(stack.copy());
        // Records the stack as the slot's remote copy before broadcasting, so the broadcast
        // compares later changes against it.
        player.inventoryMenu.setRemoteSlot(index, stack);
        player.inventoryMenu.broadcastChanges();
        return true;
    }
}
