// Stand-in for Fabric API: EventFactory.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.*;
import java.util.function.Function;

public final class EventFactory {
  private EventFactory() {}

  public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) { return new ArrayBacked<>(type, invokerFactory); }

  private static final class ArrayBacked<T> extends Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] handlers;

    @SuppressWarnings("unchecked")
    ArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
      this.invokerFactory = invokerFactory;
      this.handlers = (T[]) Array.newInstance(type, 0);
      this.invoker = invokerFactory.apply(handlers);
    }

    @Override
    public synchronized void register(T listener) {
      Objects.requireNonNull(listener, "listener");
      T[] next = Arrays.copyOf(handlers, handlers.length + 1);
      next[handlers.length] = listener;
      handlers = next;
      invoker = invokerFactory.apply(next);
    }
  }
}
