// Stand-in for DataFixerUpper: DynamicOps.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
  T empty();
  T createNumeric(Number value);
  T createString(String value);
  T createList(Stream<T> values);
  T createMap(Map<T, T> entries);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<Stream<T>> getStream(T input);
  DataResult<Map<T, T>> getMap(T input);
  <U> U convertTo(DynamicOps<U> outOps, T input);

  default T createByte(byte value) { return createNumeric(value); }
  default T createShort(short value) { return createNumeric(value); }
  default T createInt(int value) { return createNumeric(value); }
  default T createLong(long value) { return createNumeric(value); }
  default T createFloat(float value) { return createNumeric(value); }
  default T createDouble(double value) { return createNumeric(value); }
  default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }
  default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

  default DataResult<T> get(T input, String key) {
    return getMap(input).flatMap(map -> {
      for (Map.Entry<T, T> e : map.entrySet())
        if (getStringValue(e.getKey()).result().filter(key::equals).isPresent()) return DataResult.success(e.getValue());
      return DataResult.error(() -> "No key " + key + " in " + input);
    });
  }
}
