/*
 * Client-only entry point that registers the mod's client pieces when it loads. Two optional check
 * sets turn on only through JVM system properties. It then registers audio settings, tooltips, key
 * mappings, the equipment widget and rendering. Finally, it routes backpack appearance packets to
 * the client equipment cache and binds the backpack menu to its screen.
 */
package dev.welvolin.client;

import dev.welvolin.WelvoLin;
import dev.welvolin.client.render.BackpackRenderRegistration;
import dev.welvolin.network.BackpackNetwork;
import dev.welvolin.validation.ClientMixinChecks;
import dev.welvolin.validation.ProtectedMarkerVisualChecks;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

/**
 * Loaded only on the client distribution.
 */
@Mod(value = "welvolin", dist = Dist.CLIENT)
public final class WelvoLinClient {
    public WelvoLinClient(IEventBus modBus, ModContainer container) {
        // These checks are off unless enabled by JVM system properties, for example
        // -Dwelvolin.protectedVisualChecks=true.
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
        // Appearance payloads arriving from the server update ClientBackpackEquipment. That is the
        // visibility state the toggle button reads.
        modBus.addListener(RegisterClientPayloadHandlersEvent.class,
                event -> event.register(BackpackNetwork.Appearance.TYPE,
                        (payload, context) -> ClientBackpackEquipment.accept(payload)));
        // Opening the backpack menu shows a BackpackScreen.
        modBus.addListener(RegisterMenuScreensEvent.class, event ->
                event.register(WelvoLin.BACKPACK_MENU.get(), BackpackScreen::new));
    }
}
