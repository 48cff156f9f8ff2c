// Stand-in host: registered mod configs; loadServer() reads <configDir>/<modid>-server.toml and corrects it.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public final class Configs {
  private static final List<ModConfig> REGISTERED = new CopyOnWriteArrayList<>();

  private Configs() {}

  public static void register(ModConfig config) { REGISTERED.add(config); }
  public static List<ModConfig> registered() { return List.copyOf(REGISTERED); }
  public static void loadServer() { for (ModConfig config : REGISTERED) if (config.getType() == ModConfig.Type.SERVER) load(config); }

  public static void load(ModConfig config) {
    Path file = FabricLoader.getInstance().getConfigDir().resolve(config.getFileName());
    ModConfigSpec spec = config.getSpec();
    Map<String, String> raw = new HashMap<>();
    boolean rewrite = !Files.exists(file) || !read(file, raw);
    int known = 0;
    for (ConfigValue<?> value : spec.values()) {
      String text = raw.get(String.join(".", value.getPath()));
      if (text != null) known++;
      if (!apply(value, text)) rewrite = true;
    }
    if (known != raw.size()) rewrite = true;
    if (rewrite) write(file, spec);
  }

  private static <T> boolean apply(ConfigValue<T> value, String text) {
    T parsed = text == null ? null : value.parse(text);
    value.set(parsed == null ? value.getDefault() : parsed);
    return parsed != null;
  }

  private static boolean read(Path file, Map<String, String> raw) {
    List<String> lines;
    try {
      lines = Files.readAllLines(file, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    boolean clean = true;
    String section = "";
    for (String line : lines) {
      line = stripComment(line).trim();
      if (line.isEmpty()) continue;
      if (line.startsWith("[") && line.endsWith("]") && !line.startsWith("[[")) {
        section = dotted(line.substring(1, line.length() - 1));
        continue;
      }
      int eq = line.indexOf('=');
      if (eq <= 0) {
        clean = false;
        continue;
      }
      String key = dotted(line.substring(0, eq));
      raw.put(section.isEmpty() ? key : section + "." + key, line.substring(eq + 1).trim());
    }
    return clean;
  }

  private static String stripComment(String line) {
    boolean quoted = false;
    for (int i = 0; i < line.length(); i++) {
      char c = line.charAt(i);
      if (c == '"') quoted = !quoted;
      else if (c == '#' && !quoted) return line.substring(0, i);
    }
    return line;
  }

  private static String dotted(String key) {
    return key.replace("\"", "").replaceAll("\\s*\\.\\s*", ".").trim();
  }

  private static void write(Path file, ModConfigSpec spec) {
    Map<List<String>, List<ConfigValue<?>>> sections = new LinkedHashMap<>();
    sections.put(List.of(), new ArrayList<>());
    for (ConfigValue<?> value : spec.values())
      sections.computeIfAbsent(value.getPath().subList(0, value.getPath().size() - 1), k -> new ArrayList<>()).add(value);
    StringBuilder out = new StringBuilder();
    sections.forEach((section, values) -> {
      String indent = "\t".repeat(section.size());
      if (!section.isEmpty()) {
        if (!out.isEmpty()) out.append('\n');
        out.append("\t".repeat(section.size() - 1)).append('[').append(String.join(".", section)).append("]\n");
      }
      for (ConfigValue<?> value : values) {
        for (String line : value.comment()) out.append(indent).append('#').append(line).append('\n');
        if (value.range() != null) out.append(indent).append("# Default: ").append(value.getDefault()).append('\n')
            .append(indent).append("# Range: ").append(value.range()).append('\n');
        out.append(indent).append(value.getPath().getLast()).append(" = ").append(value.get()).append('\n');
      }
    });
    try {
      Files.createDirectories(file.getParent());
      Files.writeString(file, out, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
