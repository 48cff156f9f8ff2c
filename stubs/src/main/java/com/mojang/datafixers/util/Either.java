// Stand-in for DataFixerUpper: Either.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

public abstract sealed class Either<L, R> {
  public static <L, R> Either<L, R> left(L value) { return new Left<>(value); }
  public static <L, R> Either<L, R> right(R value) { return new Right<>(value); }
  public abstract Optional<L> left();
  public abstract Optional<R> right();

  public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
    return this instanceof Left<L, R> x ? l.apply(x.value) : r.apply(((Right<L, R>) this).value);
  }

  private static final class Left<L, R> extends Either<L, R> {
    private final L value;
    Left(L value) { this.value = value; }
    public Optional<L> left() { return Optional.of(value); }
    public Optional<R> right() { return Optional.empty(); }
  }

  private static final class Right<L, R> extends Either<L, R> {
    private final R value;
    Right(R value) { this.value = value; }
    public Optional<L> left() { return Optional.empty(); }
    public Optional<R> right() { return Optional.of(value); }
  }
}
