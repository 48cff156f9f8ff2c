package dev.welvolin.mixin;

import dev.welvolin.client.BackpackAudioSettings;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SoundEngine.class, remap = false)
public abstract class BackpackSoundVolumeMixin {
    /**
     * The backpack volume setting scales the engine's final volume for the open and close sounds;
     * BackpackAudioSettings leaves every other sound as it was.
     */
    @Inject(method = "calculateVolume", at = @At("RETURN"), cancellable = true)
    private void welvolin$scaleVolume(SoundInstance sound, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(BackpackAudioSettings.scaleVolume(sound.getIdentifier(), cir.getReturnValue()));
    }
}
