// Stand-in for Minecraft 26.3: ModContainer.
package net.neoforged.fml;

import java.util.Locale;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import standin.Configs;

public class ModContainer {
  private final String modId;
  private final IEventBus modBus;

  public ModContainer(String modId, IEventBus modBus) {
    this.modId = modId;
    this.modBus = modBus;
  }

  public String getModId() { return modId; }

  public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
    String fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    Configs.register(new ModConfig(type, spec, modId, fileName));
  }
}
