// Stand-in for DataFixerUpper: Codec.
package com.mojang.serialization;

public interface Codec<A> {
  <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
  <T> DataResult<A> parse(DynamicOps<T> ops, T input);

  Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Dynamic<?> input) { return DataResult.success(input.convert(ops).getValue()); }
    public <T> DataResult<Dynamic<?>> parse(DynamicOps<T> ops, T input) { return DataResult.success(new Dynamic<>(ops, input)); }
  };
}
