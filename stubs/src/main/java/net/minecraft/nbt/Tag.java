// Stand-in for Minecraft 26.3: Tag.
package net.minecraft.nbt;

import java.io.*;
import java.util.Optional;

public interface Tag {
  byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

  byte getId();
  void write(DataOutput out) throws IOException;
  default Tag copy() { return this; }
  default Optional<String> asString() { return Optional.empty(); }
}
