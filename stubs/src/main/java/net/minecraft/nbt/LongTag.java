// Stand-in for Minecraft 26.3: LongTag.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
  public static LongTag valueOf(long value) { return new LongTag(value); }
  public byte getId() { return TAG_LONG; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeLong(value); }
}
