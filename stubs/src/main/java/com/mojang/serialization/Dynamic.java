// Stand-in for DataFixerUpper: Dynamic.
package com.mojang.serialization;

public record Dynamic<T>(DynamicOps<T> ops, T value) {
  public Dynamic { if (value == null) value = ops.empty(); }

  public T getValue() { return value; }

  @SuppressWarnings("unchecked")
  public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
    return ops.equals(outOps) ? (Dynamic<R>) this : new Dynamic<>(outOps, ops.convertTo(outOps, value));
  }
}
