// Stand-in for Minecraft 26.3: FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
  public static final FeatureFlagSet ALL = new FeatureFlagSet();

  private FeatureFlagSet() {}
}
