// Stand-in for Fabric Loader: FabricLoader.
package net.fabricmc.loader.api;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.api.metadata.ModMetadata;

public interface FabricLoader {
  static FabricLoader getInstance() {
    return new FabricLoader() {};
  }

  default Path getConfigDir() {
    Path dir = Path.of(System.getProperty("standin.configDir", "config")).toAbsolutePath();
    try {
      Files.createDirectories(dir);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return dir;
  }

  default boolean isModLoaded(String id) { return installedMods().containsKey(id); }

  default Optional<ModContainer> getModContainer(String id) {
    String raw = installedMods().get(id);
    if (raw == null) return Optional.empty();
    Version parsed;
    try {
      parsed = Version.parse(raw);
    } catch (VersionParsingException e) {
      parsed = () -> raw;
    }
    Version version = parsed;
    ModMetadata metadata = new ModMetadata() {
      @Override public String getId() { return id; }
      @Override public Version getVersion() { return version; }
    };
    return Optional.of(() -> metadata);
  }

  private static Map<String, String> installedMods() {
    Map<String, String> mods = new LinkedHashMap<>();
    mods.put("welvolin", "1.0.0");
    for (String entry : System.getProperty("standin.mods", "").split(",")) {
      entry = entry.trim();
      if (entry.isEmpty()) continue;
      int at = entry.indexOf('@');
      if (at < 0) mods.put(entry, "0.0.0");
      else mods.put(entry.substring(0, at).trim(), entry.substring(at + 1).trim());
    }
    return mods;
  }
}
