// Stand-in for NeoForge: DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<R> key;
  private T value;

  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

  /**
   * The value is set only by bind in this stub, whereas NeoForge's holder looks it up in the
   * registry.
   */
  @Override public T get() {
    if (value == null) throw new NullPointerException("Registry object not present: " + key);
    return value;
  }
  @Override public R value() { return get(); }
  public Identifier getId() { return key.identifier(); }

  @SuppressWarnings("unchecked")
  void bind(Object registered) { value = (T) registered; }

  @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
