// Stand-in for NeoForge: DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<R> key;
  private T value;

  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

  public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

  @Override public T get() {
    if (value == null) throw new NullPointerException("Registry object not present: " + key);
    return value;
  }
  @Override public R value() { return get(); }
  @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
  public ResourceKey<R> getKey() { return key; }
  public Identifier getId() { return key.identifier(); }

  @SuppressWarnings("unchecked")
  void bind(Registry<R> registry) { value = (T) registry.getValue(key.identifier()); }

  @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
