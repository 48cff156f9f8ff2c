/*
 * Client screen for the backpack container menu: it draws a themed frame with slot backgrounds,
 * the two labels and a theme button. When the sorter integration is present, it adds a
 * right-aligned row of transfer and sort buttons. Sort clicks go to the server as container button
 * clicks, while transfer clicks send a network request carrying the sorter's protected-slot mask.
 * The cached sorter preferences decide whether the transfer buttons are enabled and which player
 * slots are marked as protected.
 */
package dev.welvolin.client;

import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.network.BackpackNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    /**
     * Fixed default that is kept when the sorter is not installed; init and each transfer click
     * overwrite it.
     */
    private SorterCompat.Preferences sorterPreferences = new SorterCompat.Preferences(false, 0);

    public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, menu.imageHeight());
        this.titleLabelY = 5;
        // Places the label one pixel below the backpack grid: three rows give 54 plus the header
        // height plus 1.
        this.inventoryLabelY = menu.tier().rows() * 18 + menu.headerHeight() + 1;
    }

    @Override
    protected void init() {
        super.init();
        // Re-read on every init, so reopening or resizing picks up changed sorter settings.
        sorterPreferences = SorterCompat.installed() ? SorterCompat.preferences()
                : new SorterCompat.Preferences(false, 0);
        addRenderableWidget(new BackpackThemeButton(leftPos + imageWidth - 28, topPos + 15));
        if (SorterCompat.installed()) {
            // Right-aligned row of transfer buttons followed by sort buttons.
            int buttonSize = 18, gap = 4;
            boolean matching = SorterCompat.matchingSupported();
            int count = matching ? 7 : 6;
            // The row is buttonSize*count plus the gaps and ends 10 pixels inside the right edge.
            // With 6 buttons it is 108+20=128 wide and starts at leftPos+38; with 7 it is 150 wide
            // and starts at leftPos+16.
            int startX = leftPos + (imageWidth - (buttonSize * count + gap * (count - 1))) - 10;
            int y = topPos + 15;

            addSortButton(startX, y, buttonSize, "gui.welvolin.transfer.to_player", BackpackSortButton.Icon.TO_PLAYER, BackpackMenu.TRANSFER_TO_PLAYER);
            addSortButton(startX + buttonSize + gap, y, buttonSize, "gui.welvolin.transfer.to_backpack", BackpackSortButton.Icon.TO_BACKPACK, BackpackMenu.TRANSFER_TO_BACKPACK);
            if (matching) {
                // Passes the literal id 5, so which click branch it takes depends on how 5
                // compares with TRANSFER_TO_PLAYER.
                addSortButton(startX + (buttonSize + gap) * 2, y, buttonSize, "gui.welvolin.transfer.matching",
                        BackpackSortButton.Icon.MATCHING, 5);
            }
            // Sort buttons continue after the two or three transfer buttons with the same spacing.
            int sortX = startX + (buttonSize + gap) * (matching ? 3 : 2);
            addSortButton(sortX, y, buttonSize, "gui.welvolin.sort.alphabetical", BackpackSortButton.Icon.ALPHABETICAL, BackpackMenu.SORT_ALPHABETICAL);
            addSortButton(sortX + buttonSize + gap, y, buttonSize, "gui.welvolin.sort.category", BackpackSortButton.Icon.CATEGORY, BackpackMenu.SORT_CATEGORY);
            addSortButton(sortX + (buttonSize + gap) * 2, y, buttonSize, "gui.welvolin.sort.quantity", BackpackSortButton.Icon.QUANTITY, BackpackMenu.SORT_QUANTITY);
        }
    }

    private void addSortButton(int x, int y, int size, String key, BackpackSortButton.Icon icon, int buttonId) {
        BackpackSortButton button = new BackpackSortButton(x, y, size, key, icon, () -> {
            Minecraft minecraft = Minecraft.getInstance();
            // Act only while this menu is still the player's open container.
            if (minecraft.gameMode == null || minecraft.player == null
                    || minecraft.player.containerMenu != menu) return;
            // Ids 3 and up are transfers sent over the network; lower ids are sorts.
            if (buttonId >= BackpackMenu.TRANSFER_TO_PLAYER) {
                // Re-read at click time, so a sorter change made after init takes effect here and
                // in the protected-slot markers.
                sorterPreferences = SorterCompat.preferences();
                if (!sorterPreferences.valid()) {
                    minecraft.player.sendOverlayMessage(Component.translatable(SorterCompat.disabledTooltip()));
                    return;
                }
                // With no connection, the click is dropped silently.
                if (minecraft.getConnection() != null) {
                    ClientBackpackNetwork.requestTransfer(
                            new BackpackNetwork.TransferRequest(
                                    menu.containerId, menu.transferSession(), buttonId,
                                    sorterPreferences.protectedSlots()));
                }
            } else {
                // Sorts go to the server as ordinary container button clicks using the menu id.
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, buttonId);
            }
        });
        // Sort buttons are always active. Transfer buttons follow the preferences captured at
        // init, and a disabled one shows the sorter's disabled tooltip instead of its own text.
        SorterCompat.Preferences buttonPreferences = buttonId >= BackpackMenu.TRANSFER_TO_PLAYER ? sorterPreferences : null;
        button.active = buttonPreferences == null || buttonPreferences.valid();
        button.setTooltip(Tooltip.create(Component.translatable(button.active ? key : SorterCompat.disabledTooltip())));
        addRenderableWidget(button);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The open key also closes the screen; returning true stops the base class from handling
        // the same key.
        if (BackpackKeyMappings.OPEN.matches(event)) { onClose(); return true; }
        return super.keyPressed(event);
    }
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The same applies to a mouse button bound to the open key.
        if (BackpackKeyMappings.OPEN.matchesMouse(event)) { onClose(); return true; }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centres the image; each slot background starts one pixel up and left of the slot,
        // framing its 16-pixel item area in 18 pixels.
        int originX = (width - imageWidth) / 2, originY = (height - imageHeight) / 2;
        boolean dark = BackpackThemeSettings.dark();
        BackpackUiStyle.frame(graphics, originX, originY, imageWidth, imageHeight, dark);
        for (Slot slot : menu.slots) BackpackUiStyle.slot(graphics, originX + slot.x - 1, originY + slot.y - 1, dark);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractContents(graphics, mouseX, mouseY, partialTick);
        // Marks the player's inventory slots that the sorter protects.
        Minecraft minecraft = Minecraft.getInstance();
        // No markers are drawn without valid preferences or a player, and a zero mask means no
        // slot is protected.
        if (!sorterPreferences.valid() || minecraft.player == null) return;
        int mask = sorterPreferences.protectedSlots();
        if (mask == 0) return;
        for (Slot slot : menu.slots) {
            // Only slots backed by the player's own inventory are tested, using their index in
            // that inventory rather than the menu slot index.
            if (slot.container != minecraft.player.getInventory()
                    || !ProtectedSlotMarker.contains(mask, slot.getContainerSlot())) continue;
            ProtectedSlotMarker.draw(graphics, leftPos + slot.x, topPos + slot.y);
        }
    }
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int color = BackpackUiStyle.textColor();
        // Both labels use the theme's text colour and are drawn without a shadow.
        graphics.text(font, title, titleLabelX, titleLabelY, color, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, color, false);
    }
}
