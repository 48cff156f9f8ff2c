// Stand-in for Minecraft 26.3: Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
  private static final Map<String, String> REGISTERED = new ConcurrentHashMap<>(Map.of(
    "container.inventory", "Inventory", "container.enderchest", "Ender Chest", "container.crafting", "Crafting",
    "options.generic_value", "%s: %s"));
  private static volatile Language instance;

  private final Map<String, String> storage;

  protected Language(Map<String, String> storage) { this.storage = storage; }

  public static Language getInstance() {
    if (instance == null) synchronized (Language.class) { if (instance == null) instance = loadDefault(); }
    return instance;
  }


  public static void register(String key, String value) { REGISTERED.put(key, value); }

  public static Language loadDefault() {
    Map<String, String> map = new ConcurrentHashMap<>();
    for (String ns : Arrays.stream(("welvolin," + System.getProperty("standin.langNamespaces", "")).split(",")).map(String::trim).filter(n -> !n.isEmpty()).distinct().toList()) {
      try {
        for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json")))
          try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
          }
      } catch (Exception e) {
        LogUtils.getLogger().warn("Failed to load language file for {}", ns, e);
      }
    }
    return new Language(map);
  }

  public String getOrDefault(String key) { return getOrDefault(key, key); }
  public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, REGISTERED.getOrDefault(key, fallback)); }
  public boolean has(String key) { return storage.containsKey(key) || REGISTERED.containsKey(key); }
}
