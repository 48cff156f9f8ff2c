// Stand-in for NeoForge: DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
    return new DeferredRegister<>(key, namespace);
  }

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    return register(name, id -> supplier.get());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
    Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
    DeferredHolder<T, I> holder = new DeferredHolder<>((ResourceKey<T>) ResourceKey.create((ResourceKey) registryKey, id));
    // NeoForge rejects duplicate names and entries added after registration; this stub checks
    // neither.
    entries.put(holder, () -> factory.apply(id));
    return holder;
  }

  @SuppressWarnings("unchecked")
  public void register(IEventBus bus) {
    // NeoForge throws when registered to a second bus; this stub just adds another listener.
    bus.addListener(RegisterEvent.class, event -> {
      if (!event.getRegistryKey().equals(registryKey)) return;
      Registry<T> registry = (Registry<T>) event.getRegistry();
      entries.forEach((holder, value) -> holder.bind(registry.register(holder.getId(), value.get())));
    });
  }
}
