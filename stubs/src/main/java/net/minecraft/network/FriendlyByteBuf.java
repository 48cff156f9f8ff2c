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
  public FriendlyByteBuf(ByteBuf source) { super(source); }

  public FriendlyByteBuf writeVarInt(int value) {
    for (; (value & -128) != 0; value >>>= 7) writeByte(value & 127 | 128);
    writeByte(value);
    return this;
  }

  public int readVarInt() {
    int value = 0;
    for (int shift = 0; shift < 35; shift += 7) {
      byte b = readByte();
      value |= (b & 127) << shift;
      if (b >= 0) return value;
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
  public FriendlyByteBuf writeUtf(String s) { return writeByteArray(s.getBytes(StandardCharsets.UTF_8)); }
  /**
   * No length limit is checked here; the game's readUtf rejects strings past its maximum length.
   */
  public String readUtf() { return new String(readByteArray(), StandardCharsets.UTF_8); }
  public FriendlyByteBuf writeByteArray(byte[] bytes) { writeVarInt(bytes.length); writeBytes(bytes); return this; }

  public byte[] readByteArray() {
    int length = readVarInt();
    if (length < 0 || length > readableBytes()) throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + readableBytes());
    byte[] bytes = new byte[length];
    readBytes(bytes);
    return bytes;
  }

  public FriendlyByteBuf writeNbt(Tag tag) {
    try { NbtIo.writeAnyTag(tag == null ? EndTag.INSTANCE : tag, new ByteBufOutputStream(this)); } catch (IOException e) { throw new UncheckedIOException(e); }
    return this;
  }

  /**
   * Reads without the game's size budget, and a non-compound tag fails with a ClassCastException
   * rather than a decoder error.
   */
  public CompoundTag readNbt() {
    try {
      Tag tag = NbtIo.readAnyTag(new ByteBufInputStream(this));
      return tag == EndTag.INSTANCE ? null : (CompoundTag) tag;
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
