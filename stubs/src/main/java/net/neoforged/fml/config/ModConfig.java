// Stand-in for Minecraft 26.3: ModConfig.
package net.neoforged.fml.config;

public final class ModConfig {
  public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
