// Stand-in for Minecraft 26.3: Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;

  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

  public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
  public double x() { return x; }
  public double y() { return y; }
  public double z() { return z; }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public double length() { return Math.sqrt(x * x + y * y + z * z); }
  public double distanceToSqr(double px, double py, double pz) { double dx = px - x, dy = py - y, dz = pz - z; return dx * dx + dy * dy + dz * dz; }
  public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }

  @Override
  public boolean equals(Object o) { return this == o || o instanceof Vec3 v && Double.compare(x, v.x) == 0 && Double.compare(y, v.y) == 0 && Double.compare(z, v.z) == 0; }
  @Override
  public int hashCode() { return java.util.Objects.hash(x, y, z); }
  @Override
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
