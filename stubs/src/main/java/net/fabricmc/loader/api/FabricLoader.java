// Stand-in for Fabric Loader: FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.api.metadata.ModMetadata;

public interface FabricLoader {
  /**
   * Each call gives a new loader here, while Fabric Loader returns one shared instance.
   */
  static FabricLoader getInstance() { return new FabricLoader() {}; }

  default Path getConfigDir() { return Path.of(System.getProperty("standin.configDir", "config")).toAbsolutePath(); }

  default boolean isModLoaded(String id) { return getModContainer(id).isPresent(); }

  // Mods: -Dstandin.mods="id@version,..." (no version: 0.0.0), then this one.
  default Optional<ModContainer> getModContainer(String id) {
    for (String entry : (System.getProperty("standin.mods", "") + ",welvolin@1.0.0").split(",")) {
      String[] mod = (entry + "@0.0.0").split("@");
      if (!mod[0].trim().equals(id)) continue;
      Version version = version(mod[1].trim());
      ModMetadata metadata = () -> version;
      return Optional.of(() -> metadata);
    }
    return Optional.empty();
  }

  private static Version version(String s) {
    if (!s.matches("\\d{1,9}(\\.\\d{1,9})*(-[0-9A-Za-z.-]+)?(\\+[0-9A-Za-z.-]+)?")) return () -> s;
    int[] parts = Arrays.stream(s.split("[-+]")[0].split("\\.")).mapToInt(Integer::parseInt).toArray();
    return new SemanticVersion() {
      public int getVersionComponent(int pos) { return pos < parts.length ? parts[pos] : 0; }
      public String getFriendlyString() { return s; }
    };
  }
}
