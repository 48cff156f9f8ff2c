// Stand-in for Minecraft 26.3: DataComponentMap.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
  public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
  public boolean has(DataComponentType<?> type) { return map.containsKey(type); }
  public Set<DataComponentType<?>> keySet() { return map.keySet(); }
  public boolean isEmpty() { return map.isEmpty(); }
}
