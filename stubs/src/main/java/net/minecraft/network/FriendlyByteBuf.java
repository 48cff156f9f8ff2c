// Stand-in for Minecraft 26.3: FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;

public class FriendlyByteBuf extends WrappedByteBuf {
  public static final int MAX_STRING_LENGTH = 32767;

  public FriendlyByteBuf(ByteBuf source) { super(source); }

  public FriendlyByteBuf writeVarLong(long value) {
    for (; (value & -128L) != 0L; value >>>= 7) writeByte((int) (value & 127L) | 128);
    writeByte((int) value);
    return this;
  }

  public long readVarLong() {
    long value = 0;
    for (int shift = 0; shift < 70; shift += 7) {
      byte b = readByte();
      value |= (long) (b & 127) << shift;
      if ((b & 128) == 0) return value;
    }
    throw new IllegalStateException("VarLong too big");
  }

  public FriendlyByteBuf writeVarInt(int value) { return writeVarLong(value & 0xFFFFFFFFL); }

  public int readVarInt() {
    int value = 0;
    for (int shift = 0; shift < 35; shift += 7) {
      byte b = readByte();
      value |= (b & 127) << shift;
      if ((b & 128) == 0) return value;
    }
    throw new IllegalStateException("VarInt too big");
  }

  public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
  public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
  public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); writeLong(id.getLeastSignificantBits()); return this; }
  public UUID readUUID() { return new UUID(readLong(), readLong()); }
  public FriendlyByteBuf writeIdentifier(Identifier id) { return writeUtf(id.toString()); }
  public Identifier readIdentifier() { return Identifier.parse(readUtf()); }
  public FriendlyByteBuf writeBlockPos(BlockPos pos) { writeLong(pos.asLong()); return this; }
  public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
  public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, MAX_STRING_LENGTH); }
  public String readUtf() { return readUtf(MAX_STRING_LENGTH); }

  public FriendlyByteBuf writeUtf(String s, int maxLength) {
    if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
    return writeByteArray(s.getBytes(StandardCharsets.UTF_8));
  }

  public String readUtf(int maxLength) {
    String s = new String(readByteArray(maxLength * 3), StandardCharsets.UTF_8);
    if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
    return s;
  }

  public FriendlyByteBuf writeByteArray(byte[] bytes) { writeVarInt(bytes.length); writeBytes(bytes); return this; }
  public byte[] readByteArray() { return readByteArray(readableBytes()); }

  public byte[] readByteArray(int maxSize) {
    int length = readVarInt();
    if (length < 0 || length > maxSize || length > readableBytes()) throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + Math.min(maxSize, readableBytes()));
    byte[] bytes = new byte[length];
    readBytes(bytes);
    return bytes;
  }

  public FriendlyByteBuf writeNbt(Tag tag) {
    try { NbtIo.writeAnyTag(tag == null ? EndTag.INSTANCE : tag, new ByteBufOutputStream(this)); } catch (IOException e) { throw new UncheckedIOException(e); }
    return this;
  }

  public CompoundTag readNbt() {
    Tag tag;
    try { tag = NbtIo.readAnyTag(new ByteBufInputStream(this)); } catch (IOException e) { throw new UncheckedIOException(e); }
    if (tag instanceof CompoundTag || tag == EndTag.INSTANCE) return tag instanceof CompoundTag c ? c : null;
    throw new IllegalStateException("Not a compound tag: " + tag);
  }
}
