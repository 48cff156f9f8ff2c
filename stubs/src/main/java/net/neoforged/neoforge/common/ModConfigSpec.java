// Stand-in for NeoForge: ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import java.util.regex.Pattern;

public final class ModConfigSpec {
  private static final Pattern INTEGER = Pattern.compile("[+-]?\\d+(_\\d+)*");
  private static final Pattern FLOAT = Pattern.compile("[+-]?\\d+(_\\d+)*(\\.\\d+(_\\d+)*)?([eE][+-]?\\d+(_\\d+)*)?");

  private final List<ConfigValue<?>> values;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

  public List<ConfigValue<?>> values() { return values; }

  public static final class Builder {
    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private List<String> comment = List.of();

    public Builder comment(String... lines) {
      comment = List.of(lines);
      return this;
    }

    public Builder push(String section) {
      path.addAll(Arrays.asList(section.split("\\.")));
      comment = List.of();
      return this;
    }

    public Builder pop() {
      if (path.isEmpty()) throw new IllegalArgumentException("pop() without a matching push()");
      path.removeLast();
      return this;
    }

    public BooleanValue define(String key, boolean defaultValue) {
      return add(new BooleanValue(fullPath(key), defaultValue, comment));
    }

    public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
      return add(new DoubleValue(fullPath(key), defaultValue, comment, min, max));
    }

    public IntValue defineInRange(String key, int defaultValue, int min, int max) {
      return add(new IntValue(fullPath(key), defaultValue, comment, min, max));
    }

    public ModConfigSpec build() { return new ModConfigSpec(values); }

    private List<String> fullPath(String key) {
      List<String> full = new ArrayList<>(path);
      full.addAll(Arrays.asList(key.split("\\.")));
      return List.copyOf(full);
    }

    private <V extends ConfigValue<?>> V add(V value) {
      values.add(value);
      comment = List.of();
      return value;
    }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    private final List<String> path;
    private final T defaultValue;
    private final List<String> comment;
    private final String range;
    private final Function<String, T> parser;
    private volatile T value;

    ConfigValue(List<String> path, T defaultValue, List<String> comment, String range, Function<String, T> parser) {
      this.path = path;
      this.defaultValue = defaultValue;
      this.comment = comment;
      this.range = range;
      this.parser = parser;
      this.value = defaultValue;
    }

    public List<String> getPath() { return path; }
    public T getDefault() { return defaultValue; }
    @Override public T get() { return value; }
    public void set(T value) { this.value = value; }
    public List<String> comment() { return comment; }
    public String range() { return range; }
    public T parse(String raw) { return parser.apply(raw); }
  }

  public static final class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(List<String> path, boolean defaultValue, List<String> comment) {
      super(path, defaultValue, comment, null, raw -> raw.equals("true") ? Boolean.TRUE : raw.equals("false") ? Boolean.FALSE : null);
    }
  }

  public static final class DoubleValue extends ConfigValue<Double> {
    DoubleValue(List<String> path, double defaultValue, List<String> comment, double min, double max) {
      super(path, defaultValue, comment, min + " ~ " + max, raw -> {
        if (!FLOAT.matcher(raw).matches()) return null;
        double v = Double.parseDouble(raw.replace("_", ""));
        return v >= min && v <= max ? v : null;
      });
    }
  }

  public static final class IntValue extends ConfigValue<Integer> {
    IntValue(List<String> path, int defaultValue, List<String> comment, int min, int max) {
      super(path, defaultValue, comment, min + " ~ " + max, raw -> {
        if (!INTEGER.matcher(raw).matches() || raw.length() > 18) return null;
        long v = Long.parseLong(raw.replace("_", ""));
        return v >= min && v <= max ? (int) v : null;
      });
    }
  }
}
