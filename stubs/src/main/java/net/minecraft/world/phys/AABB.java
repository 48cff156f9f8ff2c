// Stand-in for Minecraft 26.3: AABB.
package net.minecraft.world.phys;

public class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;

  /**
   * Stored as given; Minecraft's constructor orders each min/max pair.
   */
  public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
  }

  public AABB minmax(AABB o) { return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ)); }
  public boolean encloses(AABB o) { return minX <= o.minX && minY <= o.minY && minZ <= o.minZ && maxX >= o.maxX && maxY >= o.maxY && maxZ >= o.maxZ; }
}
