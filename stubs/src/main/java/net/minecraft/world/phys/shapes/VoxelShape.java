// Stand-in for Minecraft 26.3: VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
  private final List<AABB> boxes;

  VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

  public boolean isEmpty() { return boxes.isEmpty(); }
  public List<AABB> toAabbs() { return boxes; }


  public VoxelShape move(double dx, double dy, double dz) { return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList()); }

  public VoxelShape optimize() {
    List<AABB> list = new ArrayList<>(boxes);
    boolean changed = true;
    while (changed) {
      changed = false;
      outer:
      for (int i = 0; i < list.size(); i++) {
        for (int j = 0; j < list.size(); j++) {
          if (i == j) continue;
          AABB a = list.get(i), b = list.get(j), merged = a.encloses(b) ? a : mergeable(a, b) ? a.minmax(b) : null;
          if (merged != null) {
            list.set(i, merged);
            list.remove(j);
            changed = true;
            break outer;
          }
        }
      }
    }
    return new VoxelShape(list);
  }

  private static boolean mergeable(AABB a, AABB b) {
    boolean x = a.minX == b.minX && a.maxX == b.maxX, y = a.minY == b.minY && a.maxY == b.maxY, z = a.minZ == b.minZ && a.maxZ == b.maxZ;
    return x && y && a.minZ <= b.maxZ && b.minZ <= a.maxZ || x && z && a.minY <= b.maxY && b.minY <= a.maxY || y && z && a.minX <= b.maxX && b.minX <= a.maxX;
  }

  @Override
  public String toString() { return "VoxelShape" + boxes; }
}
