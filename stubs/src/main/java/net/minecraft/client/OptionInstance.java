// Stand-in for Minecraft 26.3: OptionInstance.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public final class OptionInstance<T> {
  private final Component caption;
  private final CaptionBasedToString<T> toString;
  private final ValueSet<T> values;
  private final Consumer<T> onValueUpdate;
  private T value;

  /**
   * The tooltip argument is ignored.
   */
  public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
    caption = Component.translatable(captionKey);
    this.toString = toString; this.values = values; this.onValueUpdate = onValueUpdate; value = initialValue;
  }

  public static <T> TooltipSupplier<T> cachedConstantTooltip(Component message) { Tooltip tooltip = Tooltip.create(message); return value -> tooltip; }

  public T get() { return value; }
  public ValueSet<T> values() { return values; }
  public Component getMessage() { return toString.toString(caption, value); }

  /**
   * Invalid values are dropped silently, while the game logs them and falls back to the initial
   * value.
   */
  public void set(T newValue) { values.validateValue(newValue).filter(v -> !v.equals(value)).ifPresent(v -> onValueUpdate.accept(value = v)); }

  public interface TooltipSupplier<T> { Tooltip apply(T value); }
  public interface CaptionBasedToString<T> { Component toString(Component caption, T value); }
  public interface ValueSet<T> { Optional<T> validateValue(T value); }

  public record IntRange(int minInclusive, int maxInclusive, boolean applyValueImmediately) implements ValueSet<Integer> {
    public Optional<Integer> validateValue(Integer v) { return Optional.of(v).filter(i -> i >= minInclusive && i <= maxInclusive); }
  }
}
