package dev.welvolin.validation;

import com.mojang.logging.LogUtils;

import dev.welvolin.WelvoLin;
import dev.welvolin.client.BackpackKeyMappings;
import dev.welvolin.client.render.BackpackRenderState;
import dev.welvolin.mixin.ContainerScreenAccessor;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Checks once, on the first client tick, that each client mixin of welvolin.mixins.json applied. */
public final class ClientMixinChecks {
    private ClientMixinChecks() {
    }

    public static void register() {
        atClientStart(ClientMixinChecks::run);
    }

    /** Runs the check on the first client tick; later ticks are ignored, so it runs once per game start. */
    static void atClientStart(Runnable check) {
        boolean[] done = {false};
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> {
            if (done[0]) return;
            done[0] = true;
            check.run();
        });
    }

    private static void run() {
        // The non-short-circuit & runs every check even after a failure.
        boolean ok = check("ContainerScreenAccessor",
                () -> ContainerScreenAccessor.class.isAssignableFrom(AbstractContainerScreen.class))
            & check("LivingBackpackStateMixin",
                () -> BackpackRenderState.class.isAssignableFrom(LivingEntityRenderState.class))
            // With the preview key held the tooltip is expected, so nothing can be told then.
            & check("BackpackTooltipMixin", () -> BackpackKeyMappings.held(BackpackKeyMappings.PREVIEW)
                || WelvoLin.LEATHER_BACKPACK.get()
                    .getTooltipImage(new ItemStack(WelvoLin.LEATHER_BACKPACK.get())).isEmpty())
            & check("InventoryBackpackScreenMixin", () -> merged(InventoryScreen.class, "welvolin$slotFrame"))
            & check("LivingBackpackRendererMixin", () -> merged(LivingEntityRenderer.class, "welvolin$extract"))
            & check("BackpackSoundVolumeMixin", () -> merged(SoundEngine.class, "welvolin$scaleVolume"));
        if (ok) LogUtils.getLogger().debug("All Welvolin client mixins took effect");
    }

    private static boolean check(String mixin, BooleanSupplier holds) {
        try {
            if (holds.getAsBoolean()) return true;
            LogUtils.getLogger().error("Client mixin {} did not take effect", mixin);
        } catch (RuntimeException | LinkageError error) {
            LogUtils.getLogger().error("Client mixin check for {} failed", mixin, error);
        }
        return false;
    }

    /** Mixin keeps a merged handler's name behind a prefix such as handler$zza000$. */
    private static boolean merged(Class<?> target, String handler) {
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.getName().contains(handler));
    }
}
