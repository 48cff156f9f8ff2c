// Stand-in for Minecraft 26.3: VoxelShape (a list of boxes).
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
  private final List<AABB> boxes;

  VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

  public List<AABB> toAabbs() { return boxes; }

  // Merges boxes while one encloses another or two share the extents on two axes and touch on the third.
  public VoxelShape optimize() {
    List<AABB> list = new ArrayList<>(boxes);
    for (int i = 0; i < list.size(); i++)
      for (int j = 0; j < list.size(); j++) {
        AABB a = list.get(i), b = list.get(j);
        if (i != j && (a.encloses(b) || mergeable(a, b))) {
          list.set(i, a.minmax(b));
          list.remove(j);
          i = -1;
          break;
        }
      }
    return new VoxelShape(list);
  }

  private static boolean mergeable(AABB a, AABB b) {
    boolean x = a.minX == b.minX && a.maxX == b.maxX, y = a.minY == b.minY && a.maxY == b.maxY, z = a.minZ == b.minZ && a.maxZ == b.maxZ;
    return x && y && a.minZ <= b.maxZ && b.minZ <= a.maxZ || x && z && a.minY <= b.maxY && b.minY <= a.maxY || y && z && a.minX <= b.maxX && b.minX <= a.maxX;
  }
}
