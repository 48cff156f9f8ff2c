/*
 * Draws the backpack equipment slot and keeps a backpack visibility button placed on the survival
 * and creative inventory screens. drawSlot paints an 18-pixel bevelled slot and, when equipment
 * slot 0 holds nothing, a 14-by-14 backpack outline built from the SILHOUETTE rows. register hooks
 * screen initialisation to add the button at a fixed offset from the container origin. Once per
 * screen, it also adds a per-frame hook that repositions the button and hides it on creative tabs
 * other than the inventory.
 */
package dev.welvolin.client;

import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.mixin.ContainerScreenAccessor;
import dev.welvolin.platform.FabricBackpackEquipment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;

/** Draws the backpack equipment slot and places the visibility button on the survival and creative inventories. */
public final class BackpackEquipmentWidget {
    /**
     * Offsets from the container's left and top edges: the first pair is for InventoryScreen, the
     * creative pair for CreativeModeInventoryScreen.
     */
    private static final int INVENTORY_EYE_X = 78;
    private static final int INVENTORY_EYE_Y = 25;
    private static final int CREATIVE_EYE_X = 146;
    private static final int CREATIVE_EYE_Y = 2;
    /** Empty-slot silhouette, one pixel per character; '.' is transparent. */
    private static final String[] SILHOUETTE = {
            ".....####.....",
            ".....#..#.....",
            "...########...",
            "..#++#++#++#..",
            "..#==#==#==#..",
            "..#==#==#==#..",
            "..##########..",
            "..#==#++#==#..",
            "###==#==#==###",
            "#++#=#==#=#++#",
            "#==#=####=#==#",
            "####======####",
            "..##########..",
            "..............",
    };
    /**
     * Weak set of screens that already carry the per-frame hook, so initialising the same screen
     * again does not register the hook twice.
     */
    private static final Set<Screen> hooked = Collections.newSetFromMap(new WeakHashMap<>());

    private BackpackEquipmentWidget() {}

    /** Draws the slot background and, while the slot is empty, the backpack silhouette. */
    public static void drawSlot(GuiGraphicsExtractor graphics, int left, int top) {
        // Three overlapping fills leave a one-pixel dark top and left edge, a white bottom and
        // right edge, and a 16-by-16 grey inside.
        graphics.fill(left, top, left + 18, top + 18, 0xFF373737);
        graphics.fill(left + 1, top + 1, left + 18, top + 18, 0xFFFFFFFF);
        graphics.fill(left + 1, top + 1, left + 17, top + 17, 0xFF8B8B8B);
        LocalPlayer player = Minecraft.getInstance().player;
        BackpackEquipmentState state = player == null ? null : FabricBackpackEquipment.find(player);
        // The outline is skipped only when the slot holds an item; with no player or no equipment
        // state, it is still drawn.
        if (state != null && !state.getItem(0).isEmpty()) return;
        // Draw each run of equal characters in a row as one rectangle.
        for (int y = 0; y < SILHOUETTE.length; y++) for (int x = 0; x < SILHOUETTE[y].length(); ) {
            char ch = SILHOUETTE[y].charAt(x); int end = x + 1;
            while (end < SILHOUETTE[y].length() && SILHOUETTE[y].charAt(end) == ch) end++;
            // Each run is one pixel tall and starts two pixels in, which centres the 14-pixel
            // pattern; row 0 fills from left+7 to left+11. '#' is dark, '+' is light and any other
            // non-dot character is mid grey.
            if (ch != '.') graphics.fill(left + 2 + x, top + 2 + y, left + 2 + end, top + 3 + y,
                    ch == '#' ? 0xFF626262 : ch == '+' ? 0xFFB0B0B0 : 0xFF989898);
            x = end;
        }
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register((mc, screen, width, height) -> {
            // Existing buttons are removed before a new one is added, so repeated initialisation
            // leaves exactly one.
            if (screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) Screens.getWidgets(screen).removeIf(widget -> widget instanceof BackpackVisibilityButton);
            if (screen instanceof InventoryScreen inventory) Screens.getWidgets(screen).add(new BackpackVisibilityButton(((ContainerScreenAccessor) inventory).welvolin$getLeftPos() + INVENTORY_EYE_X, ((ContainerScreenAccessor) inventory).welvolin$getTopPos() + INVENTORY_EYE_Y));
            if (screen instanceof CreativeModeInventoryScreen creative) Screens.getWidgets(screen).add(new BackpackVisibilityButton(((ContainerScreenAccessor) creative).welvolin$getLeftPos() + CREATIVE_EYE_X, ((ContainerScreenAccessor) creative).welvolin$getTopPos() + CREATIVE_EYE_Y));
            if ((screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) && hooked.add(screen)) {
                // Before each frame the button is moved back to the container origin plus its
                // offset, so it follows leftPos and topPos if they change after init. On the
                // creative screen it is shown only while the inventory tab is open.
                ScreenEvents.beforeExtract(screen).register((active, graphics, mouseX, mouseY, tickDelta) -> {
                    var access = (ContainerScreenAccessor) active;
                    for (GuiEventListener child : active.children()) if (child instanceof BackpackVisibilityButton button) {
                        boolean creativeInventory = active instanceof CreativeModeInventoryScreen;
                        button.setX(access.welvolin$getLeftPos() + (creativeInventory ? CREATIVE_EYE_X : INVENTORY_EYE_X));
                        button.setY(access.welvolin$getTopPos() + (creativeInventory ? CREATIVE_EYE_Y : INVENTORY_EYE_Y));
                        button.visible = !creativeInventory || ((CreativeModeInventoryScreen) active).isInventoryOpen();
                    }
                });
            }
        });
    }
}
