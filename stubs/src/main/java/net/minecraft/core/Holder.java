// Stand-in for Minecraft 26.3: Holder.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
  T value();

  default boolean is(TagKey<T> tag) { return tag.contains(value()); }

  default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }


  record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
  }
}
