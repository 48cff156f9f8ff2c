/*
 * Wires the mod's client side onto the mod event bus. The two check hooks register only when their
 * JVM system property is true; the other registrations always run at once. During client setup,
 * queued work binds the backpack menu type to its screen and gives each dyeable backpack a "dyed"
 * item property from its stored colour. A colour handler tints those same items with the dye, and
 * dyeable() supplies the shared item list to both.
 */
package dev.welvolin.client;

import dev.welvolin.WelvoLin;
import dev.welvolin.client.render.BackpackRenderRegistration;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.storage.BackpackDye;
import dev.welvolin.validation.ClientMixinChecks;
import dev.welvolin.validation.ProtectedMarkerVisualChecks;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Client-only setup: screens, item properties, color handlers, key mappings and renderers.
 */
public final class ClientSetup {
    /**
     * Property name that item models can key on: it reads 1.0 for a dyed stack and 0.0 for an
     * undyed one.
     */
    private static final ResourceLocation DYED = new ResourceLocation("welvolin", "dyed");

    private ClientSetup() {
    }

    public static void register(IEventBus modBus) {
        // Boolean.getBoolean reads a system property, so -Dwelvolin.clientMixinChecks=true enables
        // this; if the property is absent or holds any other value, it counts as false.
        if (Boolean.getBoolean("welvolin.clientMixinChecks")) {
            ClientMixinChecks.register();
        }
        if (Boolean.getBoolean("welvolin.protectedVisualChecks")) {
            ProtectedMarkerVisualChecks.register();
        }
        BackpackAudioSettings.register();
        ClientRegistration.registerTooltipFactory(modBus);
        BackpackKeyMappings.register(modBus);
        BackpackEquipmentWidget.register();
        BackpackRenderRegistration.register(modBus);

        // enqueueWork runs this block on the main client thread after the setup event, not inside
        // the listener itself.
        modBus.addListener((final FMLClientSetupEvent event) -> event.enqueueWork(() -> {
            MenuScreens.m_96206_(WelvoLin.BACKPACK_MENU.get(),
                    (menu, inventory, title) -> new BackpackScreen(menu, inventory, title));
            for (BackpackItem backpack : dyeable()) {
                ItemProperties.register(backpack, DYED,
                        (stack, level, entity, seed) -> BackpackDye.has(stack) ? 1.0F : 0.0F);
            }
        }));

        // Tint layer 1 with the dye color; -1 leaves the layer untinted.
        modBus.addListener((final RegisterColorHandlersEvent.Item event) ->
                event.register((stack, tintIndex) ->
                        (tintIndex == 1 && BackpackDye.has(stack)) ? BackpackDye.rgb(stack) : -1,
                        dyeable()));
    }

    /**
     * Builds a new array on each call. The property loop and the colour handler both use it, so a
     * backpack added here gets both.
     */
    private static BackpackItem[] dyeable() {
        return new BackpackItem[]{
                WelvoLin.LEATHER_BACKPACK.get(), WelvoLin.IRON_BACKPACK.get(), WelvoLin.DIAMOND_BACKPACK.get(),
                WelvoLin.NETHERITE_BACKPACK.get()
        };
    }
}
