// Stand-in host: a Codec written as a pair of functions to and from NBT, converted to any DynamicOps.
package standin;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;
import java.util.function.Function;

public record TagCodec<A>(Function<A, Tag> encoder, Function<Tag, A> decoder) implements Codec<A> {
  public static <A> MapCodec<A> map(Function<CompoundTag, A> decoder) {
    return new MapCodec<>() {
      @Override public <T> DataResult<A> decode(Dynamic<T> input) {
        try {
          return DataResult.success(decoder.apply((CompoundTag) input.convert(NbtOps.INSTANCE).getValue()));
        } catch (RuntimeException error) {
          return DataResult.error(() -> String.valueOf(error.getMessage()));
        }
      }
    };
  }

  @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
    try {
      return DataResult.success(NbtOps.INSTANCE.convertTo(ops, encoder.apply(value)));
    } catch (RuntimeException error) {
      return DataResult.error(() -> String.valueOf(error.getMessage()));
    }
  }

  @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
    try {
      return DataResult.success(decoder.apply(ops.convertTo(NbtOps.INSTANCE, input)));
    } catch (RuntimeException error) {
      return DataResult.error(() -> String.valueOf(error.getMessage()));
    }
  }
}
