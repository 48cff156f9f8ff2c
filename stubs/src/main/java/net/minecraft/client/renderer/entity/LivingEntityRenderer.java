// Stand-in for Minecraft 26.3: LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
    extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
  protected M model;
  protected final ItemModelResolver itemModelResolver;
  protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

  protected LivingEntityRenderer(ItemModelResolver itemModelResolver, M model) {
    this.itemModelResolver = itemModelResolver; this.model = model;
  }

  public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
  public M getModel() { return model; }

  public void extractRenderState(T entity, S state, float partialTicks) {
    super.extractRenderState(entity, state, partialTicks);
    state.bodyRot = entity.getYRot();
    state.xRot = entity.getXRot();
  }

  public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
    poseStack.pushPose();
    poseStack.rotateDegrees(Axis.YP, 180.0F - state.bodyRot);
    poseStack.scale(-1.0F, -1.0F, 1.0F);
    poseStack.translate(0.0, -1.501, 0.0);
    for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
    poseStack.popPose();
  }
}
