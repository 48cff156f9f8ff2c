// Stand-in for Fabric API: Event.
package net.fabricmc.fabric.api.event;

import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
  private final Function<T[], T> factory;
  private T[] handlers;
  private volatile T invoker;

  Event(T[] handlers, Function<T[], T> factory) {
    this.factory = factory;
    this.handlers = handlers;
    invoker = factory.apply(handlers);
  }

  public T invoker() { return invoker; }

  /**
   * Lacks Fabric's phased register overload; listeners run in registration order.
   */
  public synchronized void register(T listener) {
    handlers = Arrays.copyOf(handlers, handlers.length + 1);
    handlers[handlers.length - 1] = listener;
    invoker = factory.apply(handlers);
  }
}
