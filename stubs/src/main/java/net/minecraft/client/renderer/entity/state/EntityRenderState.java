// Stand-in for Minecraft 26.3: EntityRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
  public EntityType<?> entityType;
  public double x, y, z;
  public boolean isInvisible;
  public int outlineColor;
  public int lightCoords = 15728880;
}
