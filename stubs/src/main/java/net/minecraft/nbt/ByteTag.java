// Stand-in for Minecraft 26.3: ByteTag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
  public static ByteTag valueOf(byte value) { return new ByteTag(value); }
  public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
  public byte getId() { return TAG_BYTE; }
  public Number box() { return value; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeByte(value); }
}
