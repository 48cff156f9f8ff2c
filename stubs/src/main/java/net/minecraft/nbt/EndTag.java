// Stand-in for Minecraft 26.3: EndTag.
package net.minecraft.nbt;

public enum EndTag implements Tag {
  INSTANCE;

  public byte getId() { return TAG_END; }
  public void write(java.io.DataOutput out) {}
}
