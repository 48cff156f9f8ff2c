/*
 * Hooks the end of a creeper's explosion method and passes that creeper to
 * BackpackMobSpawns.explosion once the explosion logic has run.
 */
package dev.welvolin.mixin;

import dev.welvolin.equipment.BackpackMobSpawns;

import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Creeper.class, remap = false)
public abstract class CreeperBackpackExplosionMixin {
    @Inject(method = "explodeCreeper", at = @At("TAIL"))
    private void welvolin$recover(CallbackInfo ci) {
        // Casting through Object compiles because this mixin is merged into Creeper, so at runtime
        // this is the exploding creeper.
        BackpackMobSpawns.explosion((Creeper) (Object) this);
    }
}
