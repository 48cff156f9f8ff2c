/*
 * Client entry point for Fabric, run once when the client starts. It first binds the backpack menu
 * type to its screen, then runs each client setup step in turn: audio settings, theme reload,
 * tooltip factory, network handlers, key mappings, equipment widget and renderers.
 */
package dev.welvolin.fabric;

import dev.welvolin.WelvoLin;
import dev.welvolin.client.BackpackAudioSettings;
import dev.welvolin.client.BackpackEquipmentWidget;
import dev.welvolin.client.BackpackKeyMappings;
import dev.welvolin.client.BackpackScreen;
import dev.welvolin.client.BackpackThemeSettings;
import dev.welvolin.client.ClientBackpackNetwork;
import dev.welvolin.client.ClientRegistration;
import dev.welvolin.client.render.BackpackRenderRegistration;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public final class WelvoLinClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // From here on, a backpack menu opened on the client is shown as a BackpackScreen built
        // from the menu, player inventory and title.
        MenuScreens.register(WelvoLin.BACKPACK_MENU, BackpackScreen::new);
        BackpackAudioSettings.register();
        BackpackThemeSettings.reload();
        ClientRegistration.registerTooltipFactory();
        ClientBackpackNetwork.register();
        BackpackKeyMappings.register();
        BackpackEquipmentWidget.register();
        BackpackRenderRegistration.register();
    }
}
