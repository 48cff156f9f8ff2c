// Stand-in for Minecraft 26.3: BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  private static final long MASK_XZ = (1L << 26) - 1, MASK_Y = (1L << 12) - 1;

  private final int x, y, z;

  public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

  public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public static long asLong(int x, int y, int z) { return ((long) x & MASK_XZ) << 38 | ((long) y & MASK_Y) | ((long) z & MASK_XZ) << 12; }
  public static BlockPos of(long p) { return new BlockPos((int) (p >> 38), (int) (p << 52 >> 52), (int) (p << 26 >> 38)); }
  public long asLong() { return asLong(x, y, z); }

  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public BlockPos immutable() { return this; }
  public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos relative(Direction d) { return relative(d, 1); }
  public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
  public Vec3 getCenter() { return Vec3.atCenterOf(this); }
  public double distToCenterSqr(Vec3 p) { return distToCenterSqr(p.x, p.y, p.z); }

  public double distToCenterSqr(double px, double py, double pz) {
    double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
    return dx * dx + dy * dy + dz * dz;
  }

  @Override
  public boolean equals(Object o) { return this == o || o instanceof BlockPos p && x == p.x && y == p.y && z == p.z; }
  @Override
  public int hashCode() { return (y + z * 31) * 31 + x; }
  @Override
  public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
