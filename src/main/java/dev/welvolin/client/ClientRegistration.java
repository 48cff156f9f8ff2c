/*
 * Wires client-side backpack behaviour onto the game and mod event buses. It reloads theme
 * settings first, then adds listeners. These clear or trim the client equipment cache as levels
 * unload and entities leave, and shape backpack tooltips. The preview element is removed unless
 * the preview key is held, and a hint naming that key is added. The tooltip factory goes on the
 * mod bus, so BackpackTooltip data becomes a ClientBackpackTooltip.
 */
package dev.welvolin.client;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.tooltip.BackpackTooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

/**
 * Registers the backpack tooltip factory and the client-side tooltip and equipment listeners.
 */
public final class ClientRegistration {
    private ClientRegistration() {}

    public static void registerTooltipFactory(IEventBus modBus) {
        // Theme settings are loaded before any listener is registered.
        BackpackThemeSettings.reload();
        NeoForge.EVENT_BUS.addListener((LevelEvent.Unload event) -> {
            // Only client levels clear the cache. Server-side unloads in the same process leave it
            // intact.
            if (event.getLevel().isClientSide()) ClientBackpackEquipment.clear();
        });
        NeoForge.EVENT_BUS.addListener((RenderTooltipEvent.GatherComponents event) -> {
            // This works alongside ClientBackpackTooltip, which also collapses to zero size
            // without the key. Here the element is removed from the tooltip list outright.
            if (!BackpackKeyMappings.held(BackpackKeyMappings.PREVIEW)) {
                // Drop the contents preview unless the preview key is held.
                event.getTooltipElements()
                        .removeIf(element -> element.right().orElse(null) instanceof BackpackTooltip);
            }
        });
        // Hint line naming the preview key, for every backpack except the ender tier.
        NeoForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> {
            // Tooltips built without an entity get no hint line.
            if (event.getEntity() == null) return;
            if (event.getItemStack().getItem() instanceof BackpackItem backpack
                    && backpack.tier() != BackpackItem.Tier.ENDER) {
                event.getToolTip().add(Component.translatable(
                                "tooltip.welvolin.preview_help",
                                BackpackKeyMappings.PREVIEW.getTranslatedKeyMessage())
                        .withStyle(ChatFormatting.GRAY));
            }
        });
        NeoForge.EVENT_BUS.addListener((EntityLeaveLevelEvent event) -> {
            // Drops only the leaving entity's cached equipment, not the whole cache.
            if (event.getLevel().isClientSide()) ClientBackpackEquipment.forget(event.getEntity());
        });
        // The factory is registered on the mod bus, while the listeners above go on the game bus.
        modBus.addListener(RegisterClientTooltipComponentFactoriesEvent.class, event ->
                event.register(BackpackTooltip.class, ClientBackpackTooltip::new));
    }
}
