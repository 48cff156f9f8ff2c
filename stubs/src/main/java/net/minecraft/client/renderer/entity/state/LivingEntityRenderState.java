// Stand-in for Minecraft 26.3: LivingEntityRenderState.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
  public float bodyRot, yRot, xRot;
}
