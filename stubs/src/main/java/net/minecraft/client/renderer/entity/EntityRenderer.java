// Stand-in for Minecraft 26.3: EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
  private S reusedState;

  public abstract S createRenderState();
  public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {}

  public final S createRenderState(T entity, float partial) {
    if (reusedState == null) reusedState = createRenderState();
    extractRenderState(entity, reusedState, partial);
    return reusedState;
  }

  public void extractRenderState(T entity, S state, float partial) {
    state.x = entity.getX(); state.y = entity.getY(); state.z = entity.getZ();
    state.isInvisible = entity.isInvisible();
    // Glowing entities always get white here; Minecraft uses the entity's team color.
    state.outlineColor = entity.isCurrentlyGlowing() ? 0xFFFFFF : 0;
  }
}
