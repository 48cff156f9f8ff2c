// Stand-in for Minecraft 26.3: IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
  public static IntTag valueOf(int value) { return new IntTag(value); }
  public byte getId() { return TAG_INT; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeInt(value); }
}
