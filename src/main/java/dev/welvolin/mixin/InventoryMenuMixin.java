/*
 * Adds one extra slot to the player inventory menu that shows slot 0 of the player's backpack
 * equipment state. It also takes over shift-clicks between that slot and the main inventory and
 * hotbar. Other shift-clicks fall through to vanilla handling.
 */
package dev.welvolin.mixin;

import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.platform.FabricBackpackEquipment;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InventoryMenu.class, remap = false)
public abstract class InventoryMenuMixin extends AbstractContainerMenu {
    /**
     * Set by the constructor hook. Shift-click handling checks it for null and leaves everything
     * to vanilla until it is set.
     */
    @Unique
    private Slot welvolin$equipmentSlot;

    /**
     * Present only to satisfy the superclass constructor so the class compiles.
     */
    protected InventoryMenuMixin(MenuType<?> type, int id) {
        super(type, id);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void welvolin$append(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
        BackpackEquipmentState state = FabricBackpackEquipment.of(owner);
        // Appended after all vanilla slots, so its index is the menu's last one. The placement
        // check is delegated to the state's canPlaceItem for slot 0.
        this.welvolin$equipmentSlot = this.addSlot(new Slot(state, 0, 77, 44) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return state.canPlaceItem(0, stack);
            }

            @Override
            public boolean mayPickup(Player player) {
                return state.readable();
            }

            @Override
            public int getMaxStackSize() {
                // Caps the slot at one item, which moveItemStackTo respects when filling it.
                return 1;
            }
        });
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void welvolin$quickMove(Player player, int index, CallbackInfoReturnable<ItemStack> cir) {
        Slot equipment = this.welvolin$equipmentSlot;
        // An unknown index, or a menu built before the slot existed, is left to vanilla.
        if (equipment == null || index < 0 || index >= this.slots.size()) {
            return;
        }
        Slot sourceSlot = this.slots.get(index);
        ItemStack stack = sourceSlot.getItem();
        boolean fromEquipment = sourceSlot == equipment;
        // Indices 9 to 44 are the vanilla main inventory and hotbar. A backpack there moves in
        // only when the equipment slot is empty and accepts it.
        boolean toEquipment = index >= 9 && index < 45 && !equipment.hasItem()
                && stack.getItem() instanceof BackpackItem && equipment.mayPlace(stack);
        if ((fromEquipment || toEquipment) && !stack.isEmpty()) {
            ItemStack before = stack.copy();
            // moveItemStackTo changes stack in place, which is why before holds the original for
            // the return value.
            boolean moved = fromEquipment
                    ? moveItemStackTo(stack, 9, 45, false)
                    : moveItemStackTo(stack, equipment.index, equipment.index + 1, false);
            if (!moved) {
                // Returning EMPTY cancels vanilla handling and ends the shift-click, so the item
                // stays where it is.
                cir.setReturnValue(ItemStack.EMPTY);
            } else {
                // A count of 1 moved into the one-item slot leaves stack empty, so the source is
                // cleared through setByPlayer.
                if (stack.isEmpty()) {
                    sourceSlot.setByPlayer(ItemStack.EMPTY, before);
                } else {
                    sourceSlot.setChanged();
                }
                sourceSlot.onTake(player, stack);
                // A non-empty return cancels the vanilla method with the original stack as the
                // result.
                cir.setReturnValue(before);
            }
        }
    }
}
