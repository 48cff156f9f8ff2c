// Stand-in for Minecraft 26.3: Direction.
package net.minecraft.core;

import java.util.*;

public enum Direction {
  DOWN(1, -1, 0, -1, 0), UP(0, -1, 0, 1, 0), NORTH(3, 2, 0, 0, -1), SOUTH(2, 0, 0, 0, 1), WEST(5, 1, -1, 0, 0), EAST(4, 3, 1, 0, 0);

  public enum Plane implements Iterable<Direction> {
    HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

    private final List<Direction> faces;

    Plane(Direction... faces) { this.faces = List.of(faces); }
    public Iterator<Direction> iterator() { return faces.iterator(); }
    public boolean test(Direction d) { return faces.contains(d); }
  }

  private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
  private final int opposite, data2d, stepX, stepY, stepZ;

  Direction(int opposite, int data2d, int stepX, int stepY, int stepZ) {
    this.opposite = opposite; this.data2d = data2d; this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ;
  }

  public static Direction from2DDataValue(int i) { return BY_2D[Math.floorMod(i, 4)]; }
  public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
  public float toYRot() { return (data2d & 3) * 90; }
  public Direction getOpposite() { return values()[opposite]; }
  public int getStepX() { return stepX; }
  public int getStepY() { return stepY; }
  public int getStepZ() { return stepZ; }
  public boolean isHorizontal() { return stepY == 0; }
  public String getName() { return name().toLowerCase(Locale.ROOT); }

  @Override
  public String toString() { return getName(); }
}
