/*
 * Defines two client key bindings, registers them on the mod bus, and turns presses of OPEN into a
 * server request to open the equipped backpack. register must be given the mod event bus. It sets
 * each binding's conflict context, adds the bindings when the registration event fires, and adds a
 * per-tick listener on the game bus that drains queued OPEN presses. held lets callers poll a
 * binding's live state directly.
 */
package dev.welvolin.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.welvolin.network.BackpackNetwork;
import dev.welvolin.platform.NeoForgeBackpackEquipment;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;

public final class BackpackKeyMappings {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category
        .register(Identifier.fromNamespaceAndPath("welvolin", "controls"));

    public static final KeyMapping OPEN = new KeyMapping(
        "key.welvolin.open", 5, CATEGORY);
    public static final KeyMapping PREVIEW = new KeyMapping(
        "key.welvolin.preview", 225, CATEGORY);

    private BackpackKeyMappings() {
    }

    /**
     * Returns true only when the binding has a key, its context is active and any required
     * modifier is down. Keyboard keys are read from the live input state, and mouse buttons 0 to 2
     * from the mouse handler. Any other mouse button falls back to isDown.
     */
    public static boolean held(KeyMapping mapping) {
        InputConstants.Key key = mapping.getKey();
        if (key.equals(InputConstants.UNKNOWN) || !mapping.getKeyConflictContext().isActive()) return false;
        if (mapping.getKeyModifier() != KeyModifier.NONE && !mapping.getKeyModifier().isActive(mapping.getKeyConflictContext()))
            return false;
        if (key.getType() == InputConstants.Type.KEYBOARD) return InputConstants.isKeyDown(key.getValue());
        var mouse = Minecraft.getInstance().mouseHandler;
        return switch (key.getValue()) {
            case 0 -> mouse.isLeftPressed();
            case 1 -> mouse.isRightPressed();
            case 2 -> mouse.isMiddlePressed();
            default -> mapping.isDown();
        };
    }

    public static void register(IEventBus modBus) {
        // OPEN only acts in game and PREVIEW only inside screens, so the two may share a key
        // without being reported as conflicting.
        OPEN.setKeyConflictContext(KeyConflictContext.IN_GAME);
        PREVIEW.setKeyConflictContext(KeyConflictContext.GUI);
        modBus.addListener((RegisterKeyMappingsEvent event) -> {
            event.register(OPEN);
            event.register(PREVIEW);
        });
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> {
            Minecraft minecraft = Minecraft.getInstance();
            // Every queued click is drained, so presses do not carry over to later ticks. A click
            // sends a request only when no screen is open, the player is alive and connected, and
            // equipment slot 0 holds an item.
            while (OPEN.consumeClick()) {
                var equipment = minecraft.player == null ? null : NeoForgeBackpackEquipment.find(minecraft.player);
                if (minecraft.gui.screen() == null && minecraft.player != null && minecraft.player.isAlive()
                    && minecraft.getConnection() != null && equipment != null && !equipment.getItem(0).isEmpty())
                    ClientBackpackNetwork.request(new BackpackNetwork.Request(0, BackpackNetwork.Action.OPEN, false));
            }
        });
    }
}
