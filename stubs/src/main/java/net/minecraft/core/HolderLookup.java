// Stand-in for Minecraft 26.3: HolderLookup.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup<T> {
  interface Provider {
    /**
     * Returns ops as given; Minecraft wraps them in RegistryOps.
     */
    default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
  }
}
