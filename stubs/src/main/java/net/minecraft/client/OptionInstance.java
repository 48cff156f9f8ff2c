// Stand-in for Minecraft 26.3: OptionInstance.
package net.minecraft.client;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
  private final Component caption;
  private final TooltipSupplier<T> tooltip;
  private final CaptionBasedToString<T> toString;
  private final ValueSet<T> values;
  private final T initialValue;
  private final Consumer<T> onValueUpdate;
  private T value;

  public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
    this.caption = Component.translatable(captionKey);
    this.tooltip = tooltip;
    this.toString = toString;
    this.values = values;
    this.initialValue = this.value = initialValue;
    this.onValueUpdate = onValueUpdate;
  }

  public static <T> TooltipSupplier<T> cachedConstantTooltip(Component message) {
    Tooltip tooltip = Tooltip.create(message);
    return value -> tooltip;
  }

  public T get() { return value; }

  public void set(T newValue) {
    T checked = values.validateValue(newValue).orElse(initialValue);
    if (Objects.equals(value, checked)) return;
    value = checked;
    onValueUpdate.accept(checked);
  }

  public ValueSet<T> values() { return values; }
  public Component getMessage() { return toString.toString(caption, value); }
  public Tooltip tooltip() { return tooltip.apply(value); }

  public interface TooltipSupplier<T> { Tooltip apply(T value); }
  public interface CaptionBasedToString<T> { Component toString(Component caption, T value); }
  public interface ValueSet<T> { Optional<T> validateValue(T value); }

  public record IntRange(int minInclusive, int maxInclusive, boolean applyValueImmediately) implements ValueSet<Integer> {
    @Override public Optional<Integer> validateValue(Integer v) { return Optional.of(v).filter(i -> i >= minInclusive && i <= maxInclusive); }
  }
}
