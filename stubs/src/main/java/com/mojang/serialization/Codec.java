// Stand-in for DataFixerUpper: Codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
  <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
  <T> DataResult<A> parse(DynamicOps<T> ops, T input);

  default <T> DataResult<A> parse(Dynamic<T> input) { return parse(input.getOps(), input.getValue()); }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
  }

  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<S>> to, Function<? super S, ? extends A> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return self.encodeStart(ops, from.apply(input)); }
      public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(to); }
    };
  }


  static <A> Codec<A> of(Function<? super A, ? extends Dynamic<?>> encoder, Function<Dynamic<?>, DataResult<A>> decoder) {
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return DataResult.success(encoder.apply(input).convert(ops).getValue()); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decoder.apply(new Dynamic<>(ops, input)); }
    };
  }

  private static <A extends Number> Codec<A> number(Function<Number, A> read) {
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A n) {
        return DataResult.success(switch (n) {
          case Integer i -> ops.createInt(i);
          case Long l -> ops.createLong(l);
          case Float f -> ops.createFloat(f);
          default -> ops.createDouble(n.doubleValue());
        });
      }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(read); }
    };
  }

  Codec<Integer> INT = number(Number::intValue);
  Codec<Long> LONG = number(Number::longValue);
  Codec<Float> FLOAT = number(Number::floatValue);
  Codec<Double> DOUBLE = number(Number::doubleValue);

  Codec<Boolean> BOOL = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) { return DataResult.success(ops.createBoolean(input)); }
    public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
  };

  Codec<String> STRING = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) { return DataResult.success(ops.createString(input)); }
    public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
  };

  Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Dynamic<?> input) { return DataResult.success(input.convert(ops).getValue()); }
    public <T> DataResult<Dynamic<?>> parse(DynamicOps<T> ops, T input) { return DataResult.success(new Dynamic<>(ops, input)); }
  };
}
