// Stand-in for Minecraft 26.3: HumanoidRenderState.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
  public boolean isFallFlying;
}
