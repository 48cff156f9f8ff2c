/*
 * Draws an extra equipment slot frame on the player inventory screen once its background is drawn.
 * The frame sits at a fixed offset from the screen's top-left corner.
 */
package dev.welvolin.mixin;

import dev.welvolin.client.BackpackEquipmentWidget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = InventoryScreen.class, remap = false)
public abstract class InventoryBackpackScreenMixin {

    /**
     * Hooking TAIL draws the frame on top of the vanilla background rather than beneath it.
     */
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void welvolin$slotFrame(
            GuiGraphicsExtractor graphics,
            int mouseX,
            int mouseY,
            float partialTick,
            CallbackInfo ci) {
        InventoryScreen screen = (InventoryScreen) (Object) this;
        // The offsets are added to leftPos and topPos, so the frame moves with the screen. For
        // example, leftPos 100 and topPos 50 place it at (176, 93).
        BackpackEquipmentWidget.drawSlot(
                graphics,
                ((ContainerScreenAccessor) screen).welvolin$getLeftPos() + 76,
                ((ContainerScreenAccessor) screen).welvolin$getTopPos() + 43);
    }

}
