// Stand-in for Minecraft 26.3: FloatTag.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
  public static FloatTag valueOf(float value) { return new FloatTag(value); }
  public byte getId() { return TAG_FLOAT; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeFloat(value); }
}
