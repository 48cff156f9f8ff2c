/*
 * Detects the chestsorter mod and its 1.x minor version, and reads its client properties for a
 * protected-slot mask. Only 1.2 reads the file. 1.0 and 1.1 count as valid with no protected
 * slots, and other versions count as invalid.
 */
package dev.welvolin.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.SemanticVersion;
import net.fabricmc.loader.api.Version;

final class SorterCompat {
    private SorterCompat() {
    }

    static boolean installed() {
        return FabricLoader.getInstance().isModLoaded("chestsorter");
    }

    static boolean supportedMinor(int min, int max) {
        return FabricLoader.getInstance().getModContainer("chestsorter").map(c -> {
            Version v = c.getMetadata().getVersion();
            // Non-semantic versions and majors other than 1 fail; for example, 1.2.5 passes
            // supportedMinor(2, 2).
            return v instanceof SemanticVersion sem && sem.getVersionComponent(0) == 1
                && sem.getVersionComponent(1) >= min && sem.getVersionComponent(1) <= max;
        }).orElse(false);
    }

    static boolean matchingSupported() {
        return supportedMinor(2, 2);
    }

    static boolean legacySupported() {
        return supportedMinor(0, 1);
    }

    static String disabledTooltip() {
        // A supported version that still ends up disabled is reported as a config error; anything
        // else is reported as unsupported.
        return matchingSupported() || legacySupported() ? "gui.welvolin.compat.config_error" : "gui.welvolin.compat.unsupported";
    }

    record Preferences(boolean valid, int protectedSlots) {}

    static Preferences preferences() {
        if (!matchingSupported()) return new Preferences(legacySupported(), 0);
        Path path = FabricLoader.getInstance().getConfigDir().resolve("chestsorter-client.properties");
        if (Files.notExists(path)) return new Preferences(true, 0);
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(path)) {
            p.load(in);
            int mask = Integer.parseInt(p.getProperty("inventory.protectedSlots", "0"));
            // The mask is valid only when bits 27 to 31 are clear, so 5 is valid and any negative
            // value is not. A non-numeric value throws NumberFormatException, which is caught as
            // an IllegalArgumentException.
            return new Preferences((mask & 0xF8000000) == 0, mask);
        } catch (IOException | IllegalArgumentException ignored) {
            return new Preferences(false, 0);
        }
    }
}
