// Stand-in for DataFixerUpper: DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public record DataResult<R>(R value, Supplier<String> error) {
  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  /**
   * An error here never keeps a partial result, which DataFixerUpper errors can.
   */
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

  public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(value)) : error(error); }
  public R getOrThrow() { if (error != null) throw new IllegalStateException(error.get()); return value; }

  public Optional<R> resultOrPartial(Consumer<String> onError) {
    if (error != null) onError.accept(error.get());
    return Optional.ofNullable(value);
  }
}
