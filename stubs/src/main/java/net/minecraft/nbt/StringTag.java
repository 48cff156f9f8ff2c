// Stand-in for Minecraft 26.3: StringTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public record StringTag(String value) implements Tag {
  public StringTag { Objects.requireNonNull(value); }
  public static StringTag valueOf(String value) { return new StringTag(value); }

  public byte getId() { return TAG_STRING; }
  public StringTag copy() { return this; }
  public void write(DataOutput out) throws IOException { out.writeUTF(value); }
  @Override
  public Optional<String> asString() { return Optional.of(value); }
  @Override
  public String toString() { return quote(value); }

  static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
