// Stand-in for Minecraft 26.3: Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public interface Property<T extends Comparable<T>> {
  String getName();
  List<T> getPossibleValues();
  String getName(T value);
}
