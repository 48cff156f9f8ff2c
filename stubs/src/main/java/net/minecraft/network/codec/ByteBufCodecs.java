// Stand-in for Minecraft 26.3: ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
  private ByteBufCodecs() {}

  private static <V> StreamCodec<ByteBuf, V> of(BiConsumer<FriendlyByteBuf, V> write, Function<FriendlyByteBuf, V> read) {
    Function<ByteBuf, FriendlyByteBuf> f = b -> b instanceof FriendlyByteBuf fb ? fb : new FriendlyByteBuf(b);
    return StreamCodec.of((b, v) -> write.accept(f.apply(b), v), b -> read.apply(f.apply(b)));
  }

  public static final StreamCodec<ByteBuf, Boolean> BOOL = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
  public static final StreamCodec<ByteBuf, Integer> INT = of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
  public static final StreamCodec<ByteBuf, Integer> VAR_INT = of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
  public static final StreamCodec<ByteBuf, Long> LONG = of(FriendlyByteBuf::writeLong, FriendlyByteBuf::readLong);
  public static final StreamCodec<ByteBuf, Float> FLOAT = of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
  public static final StreamCodec<ByteBuf, String> STRING_UTF8 = of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
  public static final StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = of(FriendlyByteBuf::writeNbt, b -> {
    CompoundTag tag = b.readNbt();
    if (tag == null) throw new IllegalStateException("Expected a compound tag, got the end tag");
    return tag;
  });
}
