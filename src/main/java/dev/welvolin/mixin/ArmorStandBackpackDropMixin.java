/*
 * Hooks the start of every entity's setRemoved. When an armor stand is removed for the KILLED
 * reason, it hands that stand to BackpackEntityEquipment.removed.
 */
package dev.welvolin.mixin;

import dev.welvolin.equipment.BackpackEntityEquipment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class ArmorStandBackpackDropMixin {

    @Inject(method = "setRemoved", at = @At("HEAD"))
    private void welvolin$drop(Entity.RemovalReason reason, CallbackInfo ci) {
        // Other removal reasons pass through untouched. The cast to Object lets the pattern test
        // run against the mixin's target type.
        if (reason == Entity.RemovalReason.KILLED && (Object) this instanceof ArmorStand stand) {
            BackpackEntityEquipment.removed(stand);
        }
    }

}
