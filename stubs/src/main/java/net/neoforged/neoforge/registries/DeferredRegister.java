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
  private boolean attached;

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

  @SuppressWarnings("unchecked")
  public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
    if (attached) throw new IllegalStateException("Cannot register new entries after the register is attached");
    Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
    DeferredHolder<T, I> holder = DeferredHolder.create((ResourceKey<T>) ResourceKey.create((ResourceKey) registryKey, id));
    entries.put(holder, () -> factory.apply(id));
    return holder;
  }

  public void register(IEventBus bus) {
    if (attached) throw new IllegalStateException("Already attached to an event bus");
    attached = true;
    bus.addListener(RegisterEvent.class, this::onRegister);
  }

  @SuppressWarnings("unchecked")
  private void onRegister(RegisterEvent event) {
    if (!event.getRegistryKey().equals(registryKey)) return;
    Registry<T> registry = (Registry<T>) event.getRegistry();
    for (var entry : entries.entrySet()) {
      registry.register(entry.getKey().getId(), entry.getValue().get());
      entry.getKey().bind(registry);
    }
  }

  public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
  public ResourceKey<? extends Registry<T>> getRegistryKey() { return registryKey; }
  public String getNamespace() { return namespace; }
}
