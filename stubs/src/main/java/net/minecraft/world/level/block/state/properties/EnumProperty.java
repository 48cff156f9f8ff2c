// Stand-in for Minecraft 26.3: EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public record EnumProperty<T extends Enum<T>>(String getName, List<T> getPossibleValues) implements Property<T> {
  @SafeVarargs
  public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
    return new EnumProperty<>(name, List.of(values));
  }

  /**
   * Uses the lowercased enum name; Minecraft uses getSerializedName.
   */
  @Override public String getName(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
