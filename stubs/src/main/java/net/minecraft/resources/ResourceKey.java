// Stand-in for Minecraft 26.3: ResourceKey.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
  private static final Identifier ROOT = Identifier.withDefaultNamespace("root");
  private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

  private final Identifier registryName, identifier;

  private ResourceKey(Identifier registryName, Identifier identifier) { this.registryName = registryName; this.identifier = identifier; }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) { return create(registryKey.identifier, id); }
  public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return create(ROOT, id); }

  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> create(Identifier registry, Identifier id) {
    return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + id, k -> new ResourceKey<>(registry, id));
  }

  public Identifier identifier() { return identifier; }
  public Identifier registry() { return registryName; }

  @Override
  public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
