/*
 * Provides the shape of a placed backpack for each horizontal facing. Box coordinates in pixels
 * are shrunk to three quarters, turned for each facing, merged and cached once when the class
 * loads, so get() is only an array lookup.
 */
package dev.welvolin.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BackpackShapes {
  /**
   * Horizontal coordinates are scaled around the centre at 8, and vertical ones from the floor at
   * 0.
   */
  private static final double SCALE = 0.75D;
  private static final double[][] BOXES = {
      {2, 1.2, 5.2, 14, 14.5, 12.2}, {2, 0, 5.2, 14, 1.2, 12.2}, {1.7, 8.1, 4.2, 14.3, 14.5, 12.4},
      {1.7, 7.6, 4.2, 14.3, 8.1, 5.2}, {2, 1.2, 5, 14, 7.6, 5.2}, {7, 3.1, 3.55, 9, 10.3, 4},
      {2.7, 8.1, 4, 3.85, 14.5, 4.2}, {2.7, 14.5, 4, 3.85, 14.7, 12.2}, {11.5, 8.1, 4, 12.65, 14.5, 4.2},
      {11.5, 14.5, 4, 12.65, 14.7, 12.2}, {2.85, 0.8, 4.95, 3.6, 6, 5.15}, {11.65, 0.8, 4.95, 12.4, 6, 5.15},
      {5.1, 14.5, 8.55, 6.1, 16.5, 9.8}, {9.9, 14.5, 8.55, 10.9, 16.5, 9.8}, {5.1, 16.5, 8.55, 10.9, 17.3, 9.8},
      {0.2, 1.2, 5.7, 2, 4.5, 11.2}, {0.1, 4.5, 5.4, 2, 7, 11.4}, {14, 1.2, 5.7, 15.8, 4.5, 11.2},
      {14, 4.5, 5.4, 15.9, 7, 11.4}, {3.9, 1.8, 12.2, 5.1, 13.5, 12.7}, {3.75, 11.8, 12.4, 5.25, 13.2, 12.85},
      {10.9, 1.8, 12.2, 12.1, 13.5, 12.7}, {10.75, 11.8, 12.4, 12.25, 13.2, 12.85},
      {6.95, 6.1, 3.15, 9.05, 8.1, 3.65}, {7.4, 6.25, 3.1, 8.6, 7.5, 3.35}, {0.75, 4.5, 5.15, 1.45, 5.7, 5.4},
      {14.55, 4.5, 5.15, 15.25, 5.7, 5.4}, {3.07, 14.68, 5.1, 3.56, 14.78, 5.6}, {11.86, 14.68, 5.1, 12.35, 14.78, 5.6},
      {3.07, 9, 3.9, 3.56, 9.5, 4}, {11.86, 9, 3.9, 12.35, 9.5, 4}, {3.07, 10.5, 3.9, 3.56, 11, 4},
      {11.86, 10.5, 3.9, 12.35, 11, 4}, {3.07, 12, 3.9, 3.56, 12.5, 4}, {11.86, 12, 3.9, 12.35, 12.5, 4},
      {3.07, 13.5, 3.9, 3.56, 14, 4}, {11.86, 13.5, 3.9, 12.35, 14, 4}, {3, 2, 4.9, 3.46, 2.5, 5},
      {11.81, 2, 4.9, 12.28, 2.5, 5}, {3, 3.25, 4.9, 3.46, 3.75, 5}, {11.81, 3.25, 4.9, 12.28, 3.75, 5},
      {3, 4.5, 4.9, 3.46, 5, 5}, {11.81, 4.5, 4.9, 12.28, 5, 5}
  };
  private static final VoxelShape[] CACHE = bake();

  private BackpackShapes() {}

  /**
   * Turns a facing into a render yaw: north's toYRot of 180 gives 0, and south's 0 gives 180.
   */
  public static float placedYaw(Direction facing) {
    return 180F - facing.toYRot();
  }

  /**
   * The index is the facing ordinal. Only horizontal facings have a baked shape, so the UP and
   * DOWN slots stay null.
   */
  public static VoxelShape get(int tier, Direction facing) {
    return CACHE[facing.ordinal()];
  }

  /**
   * Boxes are given for a north-facing backpack; they are scaled horizontally around the block
   * centre and vertically from the floor, then rotated for each horizontal facing.
   */
  private static VoxelShape[] bake() {
    VoxelShape[] result = new VoxelShape[Direction.values().length];
    for (Direction facing : Direction.Plane.HORIZONTAL) {
      VoxelShape shape = Shapes.empty();
      for (double[] b : BOXES) {
        // For the first box, x 2 becomes (2-8)*0.75+8 = 3.5 and X 14 becomes 12.5, keeping the
        // body centred.
        double x = (b[0] - 8) * SCALE + 8, z = (b[2] - 8) * SCALE + 8;
        double X = (b[3] - 8) * SCALE + 8, Z = (b[5] - 8) * SCALE + 8;
        // Heights scale from 0, so 14.5 becomes 10.875 and the backpack still rests on the floor.
        double y = b[1] * SCALE, Y = b[4] * SCALE;
        double rx = x, rz = z, rX = X, rZ = Z;
        switch (facing) {
          // Each case swaps minimum and maximum where needed so every box stays ordered. For
          // south, the first box's z 5.9 and Z 11.15 become rz 4.85 and rZ 10.1.
          case SOUTH -> { rx = 16 - X; rX = 16 - x; rz = 16 - Z; rZ = 16 - z; }
          case WEST -> { rx = z; rX = Z; rz = 16 - X; rZ = 16 - x; }
          case EAST -> { rx = 16 - Z; rX = 16 - z; rz = x; rZ = X; }
          default -> {}
        }
        shape = Shapes.or(shape, Block.box(rx, y, rz, rX, Y, rZ));
      }
      // optimize simplifies the merged union of boxes before it is cached.
      result[facing.ordinal()] = shape.optimize();
    }
    return result;
  }
}
