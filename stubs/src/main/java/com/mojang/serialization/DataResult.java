// Stand-in for DataFixerUpper: DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
  public record Error<R>(Supplier<String> messageSupplier) {
    public String message() { return messageSupplier.get(); }
  }

  private final R value;
  private final Supplier<String> error;

  private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }

  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

  public boolean isSuccess() { return error == null; }
  public boolean isError() { return error != null; }
  public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
  public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(error)) : Optional.empty(); }
  public Optional<R> resultOrPartial(Consumer<String> onError) { if (isError()) onError.accept(error.get()); return result(); }
  public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

  public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
    if (isError()) throw exception.apply(error.get());
    return value;
  }

  public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return isSuccess() ? success(f.apply(value)) : error(error); }
  public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return isSuccess() ? f.apply(value) : error(error); }
  public DataResult<R> ifSuccess(Consumer<? super R> action) { if (isSuccess()) action.accept(value); return this; }
  public DataResult<R> ifError(Consumer<Error<R>> action) { error().ifPresent(action); return this; }

  @Override
  public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }
}
