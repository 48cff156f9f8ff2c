// Stand-in for Fabric Loader: ModMetadata.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
  Version getVersion();
}
