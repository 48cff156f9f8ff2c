// Stand-in for Minecraft 26.3: Shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.AABB;

public final class Shapes {
  private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = box(0, 0, 0, 1, 1, 1);

  private Shapes() {}

  public static VoxelShape empty() { return EMPTY; }
  public static VoxelShape block() { return BLOCK; }

  public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
    return minX == maxX || minY == maxY || minZ == maxZ ? EMPTY : new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
  }

  /**
   * Concatenates box lists without merging overlaps, unlike Minecraft's union.
   */
  public static VoxelShape or(VoxelShape first, VoxelShape... others) {
    List<AABB> boxes = new ArrayList<>(first.toAabbs());
    for (VoxelShape s : others) boxes.addAll(s.toAabbs());
    return new VoxelShape(boxes);
  }
}
