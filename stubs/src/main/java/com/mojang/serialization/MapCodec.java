// Stand-in for DataFixerUpper: MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

public interface MapCodec<A> {
  <T> DataResult<A> decode(Dynamic<T> input);

  /**
   * Ignores from; DataFixerUpper encodes through it.
   */
  default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    MapCodec<A> self = this;
    return new MapCodec<>() {
      @Override public <T> DataResult<S> decode(Dynamic<T> input) { return self.decode(input).map(to); }
    };
  }
}
