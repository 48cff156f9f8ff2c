// Stand-in for Minecraft 26.3: Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
  public boolean instabuild;
  public boolean mayBuild = true;
}
