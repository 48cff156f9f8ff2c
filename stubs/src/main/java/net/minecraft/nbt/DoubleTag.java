// Stand-in for Minecraft 26.3: DoubleTag.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
  public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
  public byte getId() { return TAG_DOUBLE; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeDouble(value); }
}
