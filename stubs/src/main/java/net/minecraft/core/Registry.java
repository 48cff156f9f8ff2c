// Stand-in for Minecraft 26.3: Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public final class Registry<T> implements Iterable<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<Identifier, T> byId = new LinkedHashMap<>();
  private final Map<T, Identifier> byValue = new java.util.IdentityHashMap<>();

  public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

  public ResourceKey<? extends Registry<T>> key() { return key; }

  /**
   * Only a repeated id throws; a repeated value just remaps its id, where Minecraft also rejects
   * it.
   */
  public <V extends T> V register(Identifier id, V value) {
    if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
    byId.put(id, value);
    byValue.put(value, id);
    return value;
  }

  public Identifier getKey(T value) { return byValue.get(value); }
  public T getValue(Identifier id) { return byId.get(id); }
  public Collection<Identifier> keySet() { return byId.keySet(); }
  public Map<Identifier, T> entries() { return java.util.Collections.unmodifiableMap(byId); }
  public int size() { return byId.size(); }
  @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
