// Stand-in for Minecraft 26.3: NumericTag.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
  Number box();
  default int intValue() { return box().intValue(); }
}
