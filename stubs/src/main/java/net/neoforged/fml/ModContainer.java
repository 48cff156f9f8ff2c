// Stand-in for Minecraft 26.3: ModContainer.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import standin.Configs;

public class ModContainer {
  private final String modId;

  public ModContainer(String modId, IEventBus modBus) { this.modId = modId; }

  public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
    // Drops non-server configs; NeoForge registers every type.
    if (type == ModConfig.Type.SERVER) Configs.SERVER.put(modId + "-server.toml", spec);
  }
}
