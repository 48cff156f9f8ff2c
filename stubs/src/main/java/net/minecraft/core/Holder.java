// Stand-in for Minecraft 26.3: Holder.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
  T value();

  default boolean is(TagKey<T> tag) { return tag.contains(value()); }
}
