// Stand-in host: server configs; loadServer() reads each from <configDir>/<modid>-server.toml.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Configs {
  public static final Map<String, ModConfigSpec> SERVER = new ConcurrentHashMap<>();

  public static void loadServer() { SERVER.forEach((file, spec) -> spec.load(FabricLoader.getInstance().getConfigDir().resolve(file))); }
}
