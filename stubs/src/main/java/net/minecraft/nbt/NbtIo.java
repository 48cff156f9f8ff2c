// Stand-in for Minecraft 26.3: NbtIo.
package net.minecraft.nbt;

import java.io.*;
import java.util.Set;

public final class NbtIo {
  private NbtIo() {}

  public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
    out.writeByte(tag.getId());
    tag.write(out);
  }

  public static Tag readAnyTag(DataInput in) throws IOException { return read(in, in.readByte(), 0); }

  private static Tag read(DataInput in, byte type, int depth) throws IOException {
    if (depth > 512) throw new IOException("NBT tag is too deep");
    return switch (type) {
      case Tag.TAG_END -> EndTag.INSTANCE;
      case Tag.TAG_BYTE -> ByteTag.valueOf(in.readByte());
      case Tag.TAG_INT -> IntTag.valueOf(in.readInt());
      case Tag.TAG_LONG -> LongTag.valueOf(in.readLong());
      case Tag.TAG_FLOAT -> FloatTag.valueOf(in.readFloat());
      case Tag.TAG_DOUBLE -> DoubleTag.valueOf(in.readDouble());
      case Tag.TAG_STRING -> StringTag.valueOf(in.readUTF());
      case Tag.TAG_LIST -> {
        byte elementType = in.readByte();
        ListTag list = new ListTag();
        for (int i = in.readInt(); i > 0; i--) {
          Tag t = read(in, elementType, depth + 1);
          list.add(t instanceof CompoundTag c && c.keySet().equals(Set.of("")) ? c.get("") : t);
        }
        yield list;
      }
      case Tag.TAG_COMPOUND -> {
        CompoundTag tag = new CompoundTag();
        for (byte id; (id = in.readByte()) != Tag.TAG_END; ) tag.put(in.readUTF(), read(in, id, depth + 1));
        yield tag;
      }
      // Byte arrays, shorts and int or long arrays throw here, though the game's NBT reads those
      // types.
      default -> throw new IOException("Unsupported NBT tag type " + type);
    };
  }
}
