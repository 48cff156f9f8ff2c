// Stand-in for Minecraft 26.3: TagKey.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public final class TagKey<T> {
  private final ResourceKey<? extends Registry<T>> registry;
  private final Identifier location;
  private final Set<T> members = Collections.newSetFromMap(new java.util.IdentityHashMap<>());

  private TagKey(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    this.registry = registry;
    this.location = location;
  }

  /**
   * Each call makes a new key with its own empty member set, while Minecraft interns tag keys and
   * holds no members on them.
   */
  public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    return new TagKey<>(registry, location);
  }

  public boolean contains(T value) { return members.contains(value); }
  @SafeVarargs public final void add(T... values) { Collections.addAll(members, values); }
  @Override public String toString() { return "TagKey[" + registry.identifier() + " / " + location + "]"; }
}
