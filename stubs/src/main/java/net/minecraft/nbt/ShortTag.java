// Stand-in for Minecraft 26.3: ShortTag.
package net.minecraft.nbt;

public record ShortTag(short value) implements NumericTag {
  public static ShortTag valueOf(short value) { return new ShortTag(value); }
  public byte getId() { return TAG_SHORT; }
  public ShortTag copy() { return this; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeShort(value); }
  @Override
  public String toString() { return value + "s"; }
}
