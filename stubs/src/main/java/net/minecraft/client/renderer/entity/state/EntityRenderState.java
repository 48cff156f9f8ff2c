// Stand-in for Minecraft 26.3: EntityRenderState.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
  public double x, y, z;
  public boolean isInvisible;
  public int outlineColor, lightCoords = 15728880;
}
