// Stand-in for Minecraft 26.3: BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);

  public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public static BlockPos of(long p) { return new BlockPos((int) (p >> 38), (int) (p << 52 >> 52), (int) (p << 26 >> 38)); }
  public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | (long) y & 0xFFF | ((long) z & 0x3FFFFFF) << 12; }

  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public BlockPos immutable() { return this; }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
}
