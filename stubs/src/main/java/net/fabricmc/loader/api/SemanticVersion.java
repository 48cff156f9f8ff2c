// Stand-in for Fabric Loader: SemanticVersion.
package net.fabricmc.loader.api;

public interface SemanticVersion extends Version {
  int getVersionComponent(int pos);
}
