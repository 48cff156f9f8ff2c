/*
 * Keeps the dark-UI flag in static state; reload reads it from a JSON file in the Fabric config
 * directory and setDark writes it back. dark() is false until reload finds a valid file. If the
 * file is unreadable and cannot be backed up, writing is turned off so setDark does not overwrite
 * it.
 */
package dev.welvolin.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

public final class BackpackThemeSettings {
    private static boolean dark;
    private static boolean writable = true;

    private BackpackThemeSettings() {
    }

    public static boolean dark() {
        return dark;
    }

    public static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("welvolin-appearance.json");
    }

    public static void reload() {
        // Defaults are reset first, so a missing or bad file leaves light mode, with writing
        // allowed unless the backup fails.
        dark = false;
        writable = true;
        Path path = configPath();
        if (!Files.exists(path)) return;
        try {
            JsonElement value = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8))
                .getAsJsonObject().get("darkUi");
            if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean())
                throw new IllegalArgumentException("darkUi must be boolean");
            dark = value.getAsBoolean();
        } catch (Exception ignored) {
            try {
                Files.copy(path, path.resolveSibling(path.getFileName() + ".invalid-" + UUID.randomUUID() + ".bak"));
            } catch (IOException backupError) {
                writable = false;
                LogUtils.getLogger().warn("Cannot back up unreadable backpack appearance settings", backupError);
            }
        }
    }

    public static void setDark(boolean value) {
        if (dark == value) return;
        dark = value;
        // The flag still changes in memory, so when writing is off the choice only lasts for the
        // session.
        if (!writable) return;
        Path temp = null;
        try {
            Path path = configPath();
            Files.createDirectories(path.getParent());
            // The temp file is in the same directory, so the move can replace the file in one
            // step; a plain replacing move is the fallback.
            temp = Files.createTempFile(path.getParent(), "welvolin-appearance-", ".tmp");
            Files.writeString(temp, "{\n  \"darkUi\": " + value + "\n}\n", StandardCharsets.UTF_8);
            try {
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException error) {
            LogUtils.getLogger().warn("Cannot save backpack appearance settings", error);
        } finally {
            // After a successful move this finds nothing to delete; after a failure it removes the
            // leftover.
            if (temp != null) {
                try {
                    Files.deleteIfExists(temp);
                } catch (IOException ignored) {
                }
            }
        }
    }
}
