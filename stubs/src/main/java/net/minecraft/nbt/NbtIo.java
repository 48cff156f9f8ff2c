// Stand-in for Minecraft 26.3: NbtIo.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public final class NbtIo {
  private NbtIo() {}

  public static void write(CompoundTag tag, DataOutput out) throws IOException {
    out.writeByte(Tag.TAG_COMPOUND);
    out.writeUTF("");
    tag.write(out);
  }

  public static CompoundTag read(DataInput in) throws IOException {
    if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
    in.readUTF();
    return (CompoundTag) readPayload(in, Tag.TAG_COMPOUND, 0);
  }

  public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
    out.writeByte(tag.getId());
    tag.write(out);
  }

  public static Tag readAnyTag(DataInput in) throws IOException { return readPayload(in, in.readByte(), 0); }

  public static byte[] write(CompoundTag tag) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    write(tag, new DataOutputStream(bytes));
    return bytes.toByteArray();
  }

  public static CompoundTag read(byte[] bytes) throws IOException { return read(new DataInputStream(new ByteArrayInputStream(bytes))); }
  public static void write(CompoundTag tag, Path path) throws IOException { Files.write(path, write(tag)); }
  public static CompoundTag read(Path path) throws IOException { return Files.exists(path) ? read(Files.readAllBytes(path)) : null; }

  private static Tag readPayload(DataInput in, byte type, int depth) throws IOException {
    if (depth > 512) throw new IOException("NBT tag is too deep");
    return switch (type) {
      case Tag.TAG_END -> EndTag.INSTANCE;
      case Tag.TAG_BYTE -> ByteTag.valueOf(in.readByte());
      case Tag.TAG_SHORT -> ShortTag.valueOf(in.readShort());
      case Tag.TAG_INT -> IntTag.valueOf(in.readInt());
      case Tag.TAG_LONG -> LongTag.valueOf(in.readLong());
      case Tag.TAG_FLOAT -> FloatTag.valueOf(in.readFloat());
      case Tag.TAG_DOUBLE -> DoubleTag.valueOf(in.readDouble());
      case Tag.TAG_STRING -> StringTag.valueOf(in.readUTF());
      case Tag.TAG_LIST -> {
        byte elementType = in.readByte();
        int size = in.readInt();
        if (size < 0 || elementType == Tag.TAG_END && size > 0) throw new IOException("Bad list: type " + elementType + ", size " + size);
        ListTag list = new ListTag();
        for (int i = 0; i < size; i++) {
          Tag t = readPayload(in, elementType, depth + 1);
          list.add(t instanceof CompoundTag c && c.size() == 1 && c.contains("") ? c.get("") : t);
        }
        yield list;
      }
      case Tag.TAG_COMPOUND -> {
        CompoundTag tag = new CompoundTag();
        for (byte id; (id = in.readByte()) != Tag.TAG_END; ) {
          String key = in.readUTF();
          tag.put(key, readPayload(in, id, depth + 1));
        }
        yield tag;
      }
      default -> throw new IOException("Unsupported NBT tag type " + type);
    };
  }
}
