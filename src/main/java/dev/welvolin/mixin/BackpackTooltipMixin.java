/*
 * Hides the backpack tooltip image unless the preview key is held, by returning an empty Optional
 * before BackpackItem.getTooltipImage runs.
 */
package dev.welvolin.mixin;

import dev.welvolin.client.BackpackKeyMappings;
import dev.welvolin.item.BackpackItem;

import java.util.Optional;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BackpackItem.class)
public abstract class BackpackTooltipMixin {

    @Inject(method = "getTooltipImage", at = @At("HEAD"), cancellable = true)
    private void welvolin$preview(ItemStack stack, CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
        // Setting a return value on a cancellable HEAD hook skips the original body. While the key
        // is held, the method proceeds and builds its image normally.
        if (!BackpackKeyMappings.held(BackpackKeyMappings.PREVIEW)) {
            cir.setReturnValue(Optional.empty());
        }
    }

}
