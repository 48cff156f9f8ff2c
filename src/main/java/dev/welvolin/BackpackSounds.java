/*
 * Registers the open and close backpack sound events under the mod's namespace through one
 * deferred register, which the WelvoLin constructor attaches to the mod bus. The OPEN and CLOSE
 * holders resolve only after registration has run, and each event uses the same path as its
 * registry name.
 */
package dev.welvolin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BackpackSounds {
  public static final DeferredRegister<SoundEvent> SOUNDS =
      DeferredRegister.create(Registries.SOUND_EVENT, WelvoLin.MOD_ID);
  public static final DeferredHolder<SoundEvent, SoundEvent> OPEN = SOUNDS.register("backpack.open",
      () -> SoundEvent.createVariableRangeEvent(
          Identifier.fromNamespaceAndPath(WelvoLin.MOD_ID, "backpack.open")));
  public static final DeferredHolder<SoundEvent, SoundEvent> CLOSE = SOUNDS.register("backpack.close",
      () -> SoundEvent.createVariableRangeEvent(
          Identifier.fromNamespaceAndPath(WelvoLin.MOD_ID, "backpack.close")));

  private BackpackSounds() {}
}
