// Stand-in for Minecraft 26.3: Direction.
package net.minecraft.core;

import java.util.*;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  public enum Plane implements Iterable<Direction> {
    HORIZONTAL;

    public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
  }

  private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
  private final int stepX, stepY, stepZ;

  Direction(int stepX, int stepY, int stepZ) { this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ; }

  public static Direction fromYRot(double yRot) { return BY_2D.get((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
  public float toYRot() { return (BY_2D.indexOf(this) & 3) * 90; }
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }
  public int getStepX() { return stepX; }
  public int getStepY() { return stepY; }
  public int getStepZ() { return stepZ; }
}
