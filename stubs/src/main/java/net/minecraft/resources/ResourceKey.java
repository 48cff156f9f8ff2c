// Stand-in for Minecraft 26.3: ResourceKey.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

/**
 * This record's public constructor builds keys that skip interning, while Minecraft's constructor
 * is private.
 */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
  private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) { return intern(registryKey.identifier, id); }
  public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return intern(Identifier.withDefaultNamespace("root"), id); }

  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> intern(Identifier registry, Identifier id) { return (ResourceKey<T>) VALUES.computeIfAbsent(new ResourceKey<>(registry, id), k -> k); }

  @Override
  public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
