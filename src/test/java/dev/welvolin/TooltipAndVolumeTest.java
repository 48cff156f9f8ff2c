/*
 * Checks the backpack client features: tooltip lines and the contents preview shown while a key is
 * held, the sound options slider with its saved file and its effect on played sounds, and how the
 * settings file is parsed, clamped and backed up. Each test points the standin.configDir property
 * at a fresh JUnit temporary folder, starts a Host and reloads BackpackAudioSettings. Afterwards
 * the property is cleared and the settings are reloaded again, so the static settings don't carry
 * this test's values over.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.client.BackpackAudioSettings;
import dev.welvolin.client.ClientBackpackTooltip;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import standin.client.Tooltips;

class TooltipAndVolumeTest {
    @TempDir
    Path config;
    private Host host;

    @BeforeEach
    void start() {
        // Set before the reload so the settings come from the temporary folder.
        System.setProperty("standin.configDir", config.toString());
        host = Host.start();
        BackpackAudioSettings.reload();
    }

    @AfterEach
    void stop() {
        System.clearProperty("standin.configDir");
        BackpackAudioSettings.reload();
    }

    /**
     * Text entries become plain strings so they compare with the expected lists, while other
     * entries, such as the preview component, stay as they are. When withPlayer is false, a null
     * player is passed.
     */
    private List<Object> tooltip(ItemStack stack, boolean withPlayer) {
        return Tooltips.gather(stack, withPlayer ? host.minecraft.player : null).stream()
                .map(line -> line instanceof Tooltips.Text text ? (Object) text.text().getString() : line).toList();
    }

    @Test
    void tooltipsNameTierCapacityDyeAndTheKeyAndShowThePreviewOnlyWhileItIsHeld() {
        ItemStack backpack = new ItemStack(WelvoLin.DIAMOND_BACKPACK.get());
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE, 5), new ItemStack(Items.APPLE))));
        backpack.set(DataComponents.DYED_COLOR, new DyedItemColor(0xAA0000));
        host.minecraft.setScreen(new InventoryScreen(host.minecraft.player));
        // The capacity line counts two occupied stacks against the diamond tier's 24 slots.
        List<String> lines = List.of("Diamond Backpack", "Tier: Diamond Backpack", "Capacity: 2 / 24 slots", "Dyed", "Hold Key 225 to preview contents");
        assertEquals(lines, tooltip(backpack, true));
        // Without a player, only the first four lines appear.
        assertEquals(lines.subList(0, 4), tooltip(backpack, false));
        assertEquals(List.of("Ender Backpack", "Opens your ender chest"), tooltip(new ItemStack(WelvoLin.ENDER_BACKPACK.get()), true));

        // The key is held for one gather only. The preview then fills the second entry, and the
        // last gather shows the ordinary lines again.
        host.minecraft.keyboardHandler.keyPress(225);
        List<Object> held = tooltip(backpack, true);
        host.minecraft.keyboardHandler.keyRelease(225);
        var preview = (ClientBackpackTooltip) held.get(1);
        // The 24 slots lay out as 6 columns by 4 rows of 18 pixels: width 108, and height 72 plus
        // 4, so 76.
        assertEquals(6 * 18, preview.getWidth(host.minecraft.font));
        assertEquals(4 * 18 + 4, preview.getHeight(host.minecraft.font));
        assertEquals(lines, tooltip(backpack, true));
    }

    @Test
    void theVolumeSliderIsAddedOnceSavedAndScalesOnlyTheBackpackSounds() throws IOException {
        SoundOptionsScreen options = new SoundOptionsScreen(null, host.minecraft.options);
        host.minecraft.setScreen(options);
        // Opening the same screen a second time must not add a second slider.
        host.minecraft.setScreen(options);
        OptionsList list = (OptionsList) options.children().stream().filter(child -> child instanceof OptionsList).findFirst().orElseThrow();
        assertEquals(1, list.options.size());
        @SuppressWarnings("unchecked") OptionInstance<Integer> slider = (OptionInstance<Integer>) list.options.get(0);
        assertEquals("Backpack Sounds: 50%", slider.getMessage().getString());
        // Setting the value saves at once, with two-space indentation and a trailing newline.
        slider.set(80);
        assertEquals("{\n  \"backpackVolume\": 80\n}\n", Files.readString(config.resolve(BackpackAudioSettings.CONFIG_FILE)));
        host.minecraft.setScreen(null);

        host.player.getInventory().setItem(0, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        host.tick();
        host.minecraft.gameMode.useItem(host.minecraft.player, InteractionHand.MAIN_HAND);
        host.minecraft.getSoundManager().play(new SimpleSoundInstance(new SoundEvent(Identifier.withDefaultNamespace("block.chest.open")),
                SoundSource.BLOCKS, 0.65F, 1F, 0, 0, 0));
        var played = host.minecraft.getSoundManager().soundEngine().played();
        // Only the backpack's own sound, which plays first, is scaled: 0.65 × 0.8 = 0.52. The
        // plain chest sound keeps 0.65.
        assertEquals(0.65F * 0.8F, played.get(0).volume(), 1e-6);
        assertEquals(0.65F, played.get(1).volume(), 1e-6);
    }

    @Test
    void theSettingsFileTakesWholeNumbersClampsThemAndBacksUpAnythingElse() throws IOException {
        Path file = config.resolve(BackpackAudioSettings.CONFIG_FILE);
        // Each pair is the written value and the expected volume. 50.0 counts as whole, 250 clamps
        // to 100 and -3 to 0, while 50.5 and the quoted "60" are rejected and give 50.
        for (var entry : List.of(List.of("50.0", 50), List.of("73", 73), List.of("250", 100), List.of("-3", 0), List.of("50.5", 50),
                List.of("\"60\"", 50))) {
            // Starting from 20 shows that a result of 50 comes from the reload, not from the
            // previous case.
            BackpackAudioSettings.setVolumePercent(20);
            Files.writeString(file, "{\"backpackVolume\": " + entry.get(0) + "}");
            BackpackAudioSettings.reload();
            assertEquals(entry.get(1), BackpackAudioSettings.volumePercent(), entry.get(0).toString());
        }
        try (var files = Files.list(config)) {
            // The two rejected inputs each leave one backup.
            assertEquals(2, files.filter(path -> path.getFileName().toString().contains(".invalid-")).count());
        }
        assertTrue(Files.readString(file).contains("\"backpackVolume\": 50"));

        Path deep = config;
        while (deep.toString().length() < 4096 - 40) deep = deep.resolve("d".repeat(Math.min(200, 4096 - 40 - deep.toString().length())));
        Files.createDirectories(deep);
        System.setProperty("standin.configDir", deep.toString());
        // The non-object file must survive both the reload and a later save untouched.
        Files.writeString(deep.resolve(BackpackAudioSettings.CONFIG_FILE), "[]");
        BackpackAudioSettings.reload();
        BackpackAudioSettings.setVolumePercent(90);
        assertEquals("[]", Files.readString(deep.resolve(BackpackAudioSettings.CONFIG_FILE)));
    }
}
