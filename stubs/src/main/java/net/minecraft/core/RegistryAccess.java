// Stand-in for Minecraft 26.3: RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
  RegistryAccess EMPTY = new RegistryAccess() {};
}
