// Stand-in host: a Codec written as a pair of functions to and from NBT, converted to any DynamicOps.
package standin;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.nbt.*;

public record TagCodec<A>(Function<A, Tag> encoder, Function<Tag, A> decoder) implements Codec<A> {
  public static <A> MapCodec<A> map(Function<CompoundTag, A> decoder) {
    return new MapCodec<>() {
      @Override public <T> DataResult<A> decode(Dynamic<T> input) {
        return attempt(() -> decoder.apply((CompoundTag) input.convert(NbtOps.INSTANCE).getValue()));
      }
    };
  }

  @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
    return attempt(() -> NbtOps.INSTANCE.convertTo(ops, encoder.apply(value)));
  }

  @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
    return attempt(() -> decoder.apply(ops.convertTo(NbtOps.INSTANCE, input)));
  }

  private static <R> DataResult<R> attempt(Supplier<R> action) {
    try {
      return DataResult.success(action.get());
    } catch (RuntimeException error) {
      return DataResult.error(() -> String.valueOf(error.getMessage()));
    }
  }
}
