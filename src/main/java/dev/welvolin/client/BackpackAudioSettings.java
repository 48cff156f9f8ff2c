/*
 * Keeps one backpack sound level, from 0 to 100 with a default of 50, in a JSON file in the
 * loader's config directory. register loads the file and hooks the sound options screen so that a
 * slider can change the level. Each change goes through setVolumePercent, which clamps the value
 * and saves it, and scaleVolume applies the level to the mod's open and close sounds.
 */
package dev.welvolin.client;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Persists the local backpack-audio level as integral 0–100 JSON. */
public final class BackpackAudioSettings {
    public static final String CONFIG_FILE = "welvolin-client.json";
    private static final Identifier OPEN = Identifier.fromNamespaceAndPath("welvolin", "backpack.open");
    private static final Identifier CLOSE = Identifier.fromNamespaceAndPath("welvolin", "backpack.close");
    /**
     * volatile, so a slider write is seen by any thread that later calls scaleVolume or
     * volumePercent.
     */
    private static volatile int volume = 50;
    /**
     * Cleared only when an unreadable file could not be backed up; while it is false, save does
     * nothing and the original file is left as it is.
     */
    private static boolean safeToWrite = true;
    /**
     * Weak set of options lists that already have the slider, so a repeated AFTER_INIT on the same
     * list adds no second one.
     */
    private static final Set<OptionsList> configured = Collections.newSetFromMap(new WeakHashMap<>());

    private BackpackAudioSettings() {}

    public static Path configPath() { return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE); }
    public static int volumePercent() { return volume; }

    /** Adds the backpack volume slider to the sound options screen, once per options list. */
    public static void register() {
        reload();
        ScreenEvents.AFTER_INIT.register((mc, screen, width, height) -> {
            if (screen instanceof SoundOptionsScreen) {
                for (GuiEventListener child : screen.children()) {
                    if (child instanceof OptionsList list) {
                        // The slider starts at the current level and writes each value straight
                        // back through setVolumePercent; a value of 35 is shown as the caption
                        // plus 35%.
                        if (configured.add(list)) list.addBig(new OptionInstance<>("options.welvolin.volume", OptionInstance.cachedConstantTooltip(Component.translatable("options.welvolin.volume.tooltip")), (caption, percent) -> CommonComponents.optionNameValue(caption, Component.literal(percent + "%")), new OptionInstance.IntRange(0, 100, false), volumePercent(), BackpackAudioSettings::setVolumePercent));
                        // Stops at the first options list even when it already had the slider.
                        break;
                    }
                }
            }
        });
    }

    /** Reads the config file; an invalid file is backed up and replaced with the default. */
    public static void reload() {
        // Reset first, so a failed parse leaves 50 in memory and a backup failure from an earlier
        // call stops blocking saves.
        Path path = configPath(); safeToWrite = true; volume = 50;
        if (!Files.exists(path)) { save(); return; }
        try {
            JsonElement element = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject().get("backpackVolume");
            if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) throw new IllegalArgumentException("Volume must be an integer");
            // Stripping zeros lets 42.0 reach scale 0 and be accepted, while 42.5 keeps scale 1
            // and is rejected.
            BigDecimal number = element.getAsBigDecimal().stripTrailingZeros();
            if (number.scale() > 0) throw new IllegalArgumentException("Volume must be an integer");
            // Out-of-range integers are clamped rather than rejected: -3 becomes 0 and 250 becomes
            // 100. Because of this check, intValueExact never sees a value above 100.
            volume = number.signum() < 0 ? 0 : number.compareTo(BigDecimal.valueOf(100)) > 0 ? 100 : number.intValueExact();
        } catch (Exception exception) {
            // Any failure, including a root that is not an object, lands here: the file is copied
            // to a uniquely named sibling before save overwrites it with the default.
            try { Files.copy(path, path.resolveSibling(CONFIG_FILE + ".invalid-" + UUID.randomUUID() + ".bak")); save(); }
            catch (IOException backupFailure) { safeToWrite = false; LogUtils.getLogger().warn("Cannot back up invalid backpack audio config; keeping the original file", backupFailure); }
        }
    }

    public static void setVolumePercent(int percent) {
        // 120 becomes 100, and an unchanged value writes no file.
        int bounded = Math.clamp(percent, 0, 100);
        if (volume != bounded) { volume = bounded; save(); }
    }

    private static void save() {
        if (!safeToWrite) return;
        // Declared outside the try so that the finally block can delete a temporary file left
        // behind by a failed write or move.
        Path temporary = null;
        // Writes a temporary file in the target directory and then moves it over the config,
        // atomically where the file system allows, so the file is replaced in one step rather than
        // rewritten in place.
        try { Path path = configPath(); Files.createDirectories(path.getParent()); temporary = Files.createTempFile(path.getParent(), "welvolin-audio-", ".tmp"); JsonObject json = new JsonObject(); json.addProperty("backpackVolume", volume); Files.writeString(temporary, new GsonBuilder().setPrettyPrinting().create().toJson(json) + '\n', StandardCharsets.UTF_8); try { Files.move(temporary, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE); } catch (AtomicMoveNotSupportedException atomicUnsupported) { Files.move(temporary, path, StandardCopyOption.REPLACE_EXISTING); } }
        catch (IOException exception) { LogUtils.getLogger().warn("Could not save local backpack volume", exception); }
        finally { if (temporary != null) try { Files.deleteIfExists(temporary); } catch (IOException ignored) {} }
    }

    /** Scales only the backpack open and close sounds; other sounds are unchanged. */
    public static float scaleVolume(Identifier sound, float original) { return OPEN.equals(sound) || CLOSE.equals(sound) ? original * volume / 100.0F : original; }
}
