// Stand-in for Minecraft 26.3: Language (English: the mod's en_us.json, then names the host registers).
package net.minecraft.locale;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
  /**
   * Only these four game strings are built in, so any other game key resolves to the key itself,
   * whereas the game loads its full English table.
   */
  private static final Map<String, String> REGISTERED = new ConcurrentHashMap<>(Map.of(
    "container.inventory", "Inventory", "container.enderchest", "Ender Chest", "container.crafting", "Crafting",
    "options.generic_value", "%s: %s"));
  private static Language instance;

  private final Map<String, String> storage = new HashMap<>();

  private Language() {
    try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/welvolin/lang/en_us.json")) {
      if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
        .forEach(e -> storage.put(e.getKey(), e.getValue().getAsString()));
    } catch (IOException | RuntimeException e) {
      LogUtils.getLogger().warn("Failed to load language file", e);
    }
  }

  public static synchronized Language getInstance() { return instance != null ? instance : (instance = new Language()); }
  public static void register(String key, String value) { REGISTERED.put(key, value); }
  public String getOrDefault(String key) { return storage.getOrDefault(key, REGISTERED.getOrDefault(key, key)); }
}
