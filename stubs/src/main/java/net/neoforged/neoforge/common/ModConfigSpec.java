// Stand-in for NeoForge: ModConfigSpec.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public final class ModConfigSpec {
  private static final String INT = "[+-]?\\d[\\d_]*", FLOAT = INT + "(\\.\\d[\\d_]*)?([eE]" + INT + ")?";
  private final List<ConfigValue<?>> values;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

  // Host: bad or missing values get their default and rewrite the file.
  public void load(Path file) {
    try {
      Map<String, String> raw = new HashMap<>();
      boolean clean = Files.exists(file);
      String section = "";
      for (String line : clean ? Files.readAllLines(file) : List.<String>of()) {
        line = line.replaceFirst("#.*", "").trim();
        int eq = line.indexOf('=');
        if (line.startsWith("[")) section = line.replaceAll("[\\[\\]\"\\s]", "") + ".";
        else if (eq > 0) raw.put(section + line.substring(0, eq).replaceAll("[\"\\s]", ""), line.substring(eq + 1).trim());
        else clean &= line.isEmpty();
      }
      Map<String, StringBuilder> sections = new TreeMap<>();
      for (ConfigValue<?> v : values) {
        clean &= v.load(raw.get(v.section + v.name));
        sections.computeIfAbsent(v.section, s -> new StringBuilder(s.isEmpty() ? "" : "\n[" + s.substring(0, s.length() - 1) + "]\n"))
            .append(v.name).append(" = ").append(v.value).append('\n');
      }
      if (clean) return;
      Files.createDirectories(file.getParent());
      Files.writeString(file, String.join("", sections.values()).strip() + "\n");
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static final class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /**
     * Comments are discarded here; NeoForge writes them into the config file.
     */
    public Builder comment(String... lines) { return this; }
    public Builder push(String section) { path.add(section + "."); return this; }
    public Builder pop() { path.removeLast(); return this; }
    public ModConfigSpec build() { return new ModConfigSpec(values); }

    public BooleanValue define(String key, boolean def) { return add(new BooleanValue(), key, def, s -> s.matches("true|false") ? Boolean.valueOf(s) : null); }
    public DoubleValue defineInRange(String key, double def, double min, double max) { return add(new DoubleValue(), key, def, number(FLOAT, min, max, v -> v)); }
    public IntValue defineInRange(String key, int def, int min, int max) { return add(new IntValue(), key, def, number(INT, min, max, v -> (int) v)); }

    private static <T> Function<String, T> number(String syntax, double min, double max, DoubleFunction<T> cast) {
      return s -> {
        double v = s.matches(syntax) ? Double.parseDouble(s.replace("_", "")) : Double.NaN;
        return v >= min && v <= max ? cast.apply(v) : null;
      };
    }

    private <T, V extends ConfigValue<T>> V add(V value, String name, T def, Function<String, T> parser) {
      value.section = String.join("", path);
      value.name = name;
      value.parser = parser;
      value.defaultValue = value.value = def;
      values.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    String section, name;
    Function<String, T> parser;
    T defaultValue;
    volatile T value;

    /**
     * Returns the default before load; NeoForge throws IllegalStateException when the config is
     * not loaded.
     */
    @Override public T get() { return value; }

    private boolean load(String text) {
      T parsed = text == null ? null : parser.apply(text);
      value = parsed == null ? defaultValue : parsed;
      return parsed != null;
    }
  }

  public static final class BooleanValue extends ConfigValue<Boolean> {}
  public static final class DoubleValue extends ConfigValue<Double> {}
  public static final class IntValue extends ConfigValue<Integer> {}
}
