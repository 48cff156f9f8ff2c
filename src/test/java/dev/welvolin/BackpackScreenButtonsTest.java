/*
 * Drives the backpack screen through Host by using a held backpack, then checks its button row. It
 * checks which buttons exist and which are switched off, depending on the declared sorter mod
 * version and that mod's protected-slot setting. It also checks what the transfer buttons move,
 * and how the theme toggle saves and recovers its setting. Each test opens the screen with open(),
 * reads the buttons in child order through buttons() and tooltips(), and clicks them with press().
 * backpack() reads what the item in slot 0 stores. Both system properties are cleared after each
 * test, so no test sees another's sorter or config directory.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.client.BackpackScreen;
import dev.welvolin.client.BackpackThemeSettings;
import dev.welvolin.client.ClientBackpackNetwork;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.network.BackpackNetwork;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class BackpackScreenButtonsTest {
    /**
     * JUnit makes a new directory for each test. start() names it in standin.configDir, and open()
     * writes the sorter's properties file into it.
     */
    @TempDir
    Path config;
    private Host host;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        // Set before Host.start() runs, so the directory is already named when the host starts.
        System.setProperty("standin.configDir", config.toString());
        host = Host.start();
        player = host.player;
    }

    @AfterEach
    void stop() {
        // Cleared so that a sorter declared by one test's open() is not present in the next test.
        System.clearProperty("standin.mods");
        System.clearProperty("standin.configDir");
    }

    /**
     * A null version declares no sorter, and a null mask leaves the properties file unwritten.
     * Both are set up before the item is used, so they are in place when the screen opens.
     */
    private BackpackScreen open(String sorterVersion, String protectedSlots) throws IOException {
        if (sorterVersion != null) System.setProperty("standin.mods", "chestsorter@" + sorterVersion);
        if (protectedSlots != null) Files.writeString(config.resolve("chestsorter-client.properties"), "inventory.protectedSlots=" + protectedSlots);
        // Slot 0 is only filled when it is empty, so reopening after onClose() reuses the same
        // backpack and whatever it holds.
        if (player.getInventory().getItem(0).isEmpty()) player.getInventory().setItem(0, new ItemStack(WelvoLin.IRON_BACKPACK.get()));
        host.tick();
        host.minecraft.gameMode.useItem(host.minecraft.player, InteractionHand.MAIN_HAND);
        // Fails unless using the item put up a BackpackScreen, and hands that screen back.
        return assertInstanceOf(BackpackScreen.class, host.minecraft.gui.screen());
    }

    /**
     * Keeps the widget children in screen order, so button indexes match the tooltip list: 0 is
     * the theme button, 1 moves the backpack into the inventory, 2 moves the inventory into the
     * backpack, and the matching and sort buttons follow when present.
     */
    private static List<AbstractWidget> buttons(BackpackScreen screen) {
        return screen.children().stream().filter(child -> child instanceof AbstractWidget).map(child -> (AbstractWidget) child).toList();
    }

    private static List<String> tooltips(BackpackScreen screen) {
        // An inactive button gets " (off)" added to its tooltip, so one list of strings checks
        // both the text and the enabled state.
        return buttons(screen).stream().map(button -> button.getTooltip().message().getString() + (button.active ? "" : " (off)")).toList();
    }

    private void press(AbstractWidget button) {
        // Left click two pixels in from the widget's top-left corner.
        host.minecraft.mouseHandler.click(button.getX() + 2, button.getY() + 2, 0);
    }

    private List<ItemStack> backpack() {
        // A missing CONTAINER component counts as empty, and empty entries are dropped, so only
        // real stacks are compared.
        return player.getInventory().getItem(0).getOrDefault(DataComponents.CONTAINER, net.minecraft.world.item.component.ItemContainerContents.EMPTY)
                .itemCopies().filter(stack -> !stack.isEmpty()).toList();
    }

    /**
     * Mask "1" protects slot 9, the first main slot, so it keeps its 5 stone, and the dirt in
     * hotbar slot 1 is not moved. Stacks keep their own entries instead of merging: 3 stone, 2
     * apple and 1 stone go in from slots 10, 11 and 12.
     */
    @Test
    void transferButtonsMoveOnlyBetweenTheBackpackAndUnprotectedMainSlots() throws IOException {
        player.getInventory().setItem(9, new ItemStack(Items.STONE, 5));
        player.getInventory().setItem(10, new ItemStack(Items.STONE, 3));
        player.getInventory().setItem(11, new ItemStack(Items.APPLE, 2));
        player.getInventory().setItem(1, new ItemStack(Items.DIRT, 7));
        BackpackScreen screen = open("1.2.0", "1");
        List<AbstractWidget> buttons = buttons(screen);
        // Version 1.2.0 with a readable mask gives all seven buttons, all of them active.
        assertEquals(List.of("Switch to dark theme", "Move backpack into inventory", "Move inventory into backpack",
                "Move matching items into backpack", "Sort by name", "Sort by category", "Sort by quantity"), tooltips(screen));
        var slot9 = host.minecraft.player.containerMenu.slots.stream().filter(slot -> slot.container == host.minecraft.player.getInventory()
                && slot.getContainerSlot() == 9).findFirst().orElseThrow();
        // The panel is centred. With a 427-wide frame and a 176-wide panel, left is (427 - 176) /
        // 2 = 125, and top centres the menu's image height in 240 rows. The protected slot's
        // corner must be drawn in the expected colour.
        int left = (427 - 176) / 2, top = (240 - ((BackpackMenu) player.containerMenu).imageHeight()) / 2;
        assertEquals(0xFFFFD36A, host.minecraft.extractFrame().pixel(left + slot9.x, top + slot9.y));

        // Added after the screen is open, so the transfer works on the inventory as it is at the
        // click.
        player.getInventory().setItem(12, new ItemStack(Items.STONE, 1));
        press(buttons.get(2));
        assertEquals(List.of("3 minecraft:stone", "2 minecraft:apple", "1 minecraft:stone"), backpack().stream().map(ItemStack::toString).toList());
        assertEquals("5 minecraft:stone", player.getInventory().getItem(9).toString());
        assertEquals("7 minecraft:dirt", player.getInventory().getItem(1).toString());
        // Emptying the backpack fills main slots from the end: its first stack lands in 35, the
        // second in 34 and the third in 33.
        press(buttons.get(1));
        assertTrue(backpack().isEmpty());
        assertEquals(List.of("3 minecraft:stone", "2 minecraft:apple", "1 minecraft:stone"),
                List.of(35, 34, 33).stream().map(slot -> player.getInventory().getItem(slot).toString()).toList());

        // Slot 34 keeps the 2 apples. The next move therefore takes them along with the 4 stone
        // from slot 10, leaving stone in the backpack for the matching button below.
        player.getInventory().setItem(35, ItemStack.EMPTY);
        player.getInventory().setItem(33, ItemStack.EMPTY);
        player.getInventory().setItem(10, new ItemStack(Items.STONE, 4));
        press(buttons.get(2));
        player.getInventory().setItem(20, new ItemStack(Items.STONE, 6));
        player.getInventory().setItem(21, new ItemStack(Items.BREAD, 1));
        var menu = (BackpackMenu) player.containerMenu;
        // The first request is one off in the transfer session and the second is one off in the
        // container id. Slot 20 keeping its 6 stone shows that both are ignored.
        ClientBackpackNetwork.requestTransfer(new BackpackNetwork.TransferRequest(menu.containerId, menu.transferSession() + 1, 5, 1));
        ClientBackpackNetwork.requestTransfer(new BackpackNetwork.TransferRequest(menu.containerId + 1, menu.transferSession(), 5, 1));
        assertEquals("6 minecraft:stone", player.getInventory().getItem(20).toString());
        // Matching moves only kinds the backpack already holds: the stone leaves slot 20, but the
        // bread in slot 21 stays.
        press(buttons.get(3));
        assertTrue(player.getInventory().getItem(20).isEmpty());
        assertEquals("1 minecraft:bread", player.getInventory().getItem(21).toString());
    }

    /**
     * With no sorter, only the theme button appears. Version 1.1.4 gives both transfer buttons and
     * the sorts but no matching button, and all stay active even though the mask is not a number.
     * Version 2.0.0 switches the two transfer buttons off as unsupported. Version 1.2.3 switches
     * all three off for each unreadable mask, while sorting stays on.
     */
    @Test
    void withoutASupportedSorterOrWithABadConfigTheTransferButtonsAreMissingOrOff() throws IOException {
        assertEquals(List.of("Switch to dark theme"), tooltips(open(null, null)));
        host.minecraft.gui.screen().onClose();
        assertEquals(List.of("Switch to dark theme", "Move backpack into inventory", "Move inventory into backpack", "Sort by name",
                "Sort by category", "Sort by quantity"), tooltips(open("1.1.4", "not a number")));
        host.minecraft.gui.screen().onClose();
        String unsupported = "Needs a supported Chest Sorter version (1.0 to 1.2) (off)";
        assertEquals(List.of(unsupported, unsupported), tooltips(open("2.0.0", null)).subList(1, 3));
        host.minecraft.gui.screen().onClose();
        String badConfig = "Chest Sorter's config could not be read, so this is disabled (off)";
        // A word, 134217728 (2 to the 27th) and -1 are each treated as an unreadable mask.
        for (String mask : List.of("seven", "134217728", "-1")) {
            assertEquals(List.of(badConfig, badConfig, badConfig, "Sort by name"), tooltips(open("1.2.3", mask)).subList(1, 5));
            host.minecraft.gui.screen().onClose();
        }
    }

    /**
     * The dark setting survives a reload. Once the file is overwritten with bad JSON, reload()
     * falls back to light and leaves the bad file where it was. It also writes exactly one copy
     * whose name starts with welvolin-appearance.json.invalid-.
     */
    @Test
    void theThemeButtonFlipsTheSavedThemeAndAnUnreadableFileIsBackedUp() throws IOException {
        BackpackScreen screen = open(null, null);
        // The pixel five columns into the panel and 40 rows down is read before and after the
        // toggle, and the two readings must differ.
        int light = host.minecraft.extractFrame().pixel((427 - 176) / 2 + 5, 40);
        press(buttons(screen).get(0));
        assertEquals("Switch to light theme", buttons(screen).get(0).getMessage().getString());
        assertTrue(BackpackThemeSettings.dark());
        assertFalse(light == host.minecraft.extractFrame().pixel((427 - 176) / 2 + 5, 40));
        // The screenshot also lands in the config directory. The backup count below looks only at
        // names with the invalid- prefix, so the screenshot is not counted.
        host.minecraft.extractFrame().save(config.resolve("dark.png"));
        assertTrue(Files.size(config.resolve("dark.png")) > 0);
        Path file = config.resolve("welvolin-appearance.json");
        BackpackThemeSettings.reload();
        assertTrue(BackpackThemeSettings.dark());
        Files.writeString(file, "{ not json");
        BackpackThemeSettings.reload();
        assertFalse(BackpackThemeSettings.dark());
        try (var files = Files.list(config)) {
            assertEquals(1, files.filter(path -> path.getFileName().toString().startsWith("welvolin-appearance.json.invalid-")).count());
        }
        assertEquals("{ not json", Files.readString(file));
    }
}
