// Stand-in for Minecraft 26.3: StringTag.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
  public static StringTag valueOf(String value) { return new StringTag(value); }
  public byte getId() { return TAG_STRING; }
  public void write(java.io.DataOutput out) throws java.io.IOException { out.writeUTF(value); }
  @Override
  public Optional<String> asString() { return Optional.of(value); }
}
