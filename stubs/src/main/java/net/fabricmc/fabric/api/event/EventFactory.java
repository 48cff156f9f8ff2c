// Stand-in for Fabric API: EventFactory.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class EventFactory {
  @SuppressWarnings("unchecked")
  public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> factory) {
    return new Event<>((T[]) Array.newInstance(type, 0), factory);
  }
}
