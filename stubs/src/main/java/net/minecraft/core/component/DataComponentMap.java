// Stand-in for Minecraft 26.3: DataComponentMap.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
  public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
}
