// Stand-in for Fabric Loader: ModInitializer.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
  void onInitialize();
}
