// Stand-in for DataFixerUpper: Dynamic.
package com.mojang.serialization;

public final class Dynamic<T> {
  private final DynamicOps<T> ops;
  private final T value;

  public Dynamic(DynamicOps<T> ops, T value) { this.ops = ops; this.value = value == null ? ops.empty() : value; }

  public DynamicOps<T> getOps() { return ops; }
  public T getValue() { return value; }

  @SuppressWarnings("unchecked")
  public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
    return ops.equals(outOps) ? (Dynamic<R>) this : new Dynamic<>(outOps, ops.convertTo(outOps, value));
  }

  public String asString(String def) { return ops.getStringValue(value).result().orElse(def); }
  public int asInt(int def) { return ops.getNumberValue(value).result().map(Number::intValue).orElse(def); }

  @Override
  public boolean equals(Object o) { return o instanceof Dynamic<?> d && ops.equals(d.ops) && value.equals(d.value); }
  @Override
  public int hashCode() { return ops.hashCode() * 31 + value.hashCode(); }
  @Override
  public String toString() { return "Dynamic[" + value + "]"; }
}
