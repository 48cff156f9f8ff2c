// Stand-in for Minecraft 26.3: EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
  private S reusedState;

  public abstract S createRenderState();
  public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}

  public final S createRenderState(T entity, float partialTicks) {
    if (reusedState == null) reusedState = createRenderState();
    extractRenderState(entity, reusedState, partialTicks);
    return reusedState;
  }

  public void extractRenderState(T entity, S state, float partialTicks) {
    state.x = entity.getX(); state.y = entity.getY(); state.z = entity.getZ();
    state.isInvisible = entity.isInvisible();
    state.outlineColor = entity.isCurrentlyGlowing() ? 0xFFFFFF : 0;
  }
}
