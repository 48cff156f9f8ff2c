// Stand-in for Minecraft 26.3: LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.entity.*;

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

  public void extractRenderState(T entity, S state, float partial) {
    super.extractRenderState(entity, state, partial);
    state.bodyRot = entity.getYRot();
    state.xRot = entity.getXRot();
  }

  public void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
    pose.pushPose();
    pose.rotateDegrees(Axis.YP, 180.0F - state.bodyRot);
    pose.scale(-1.0F, -1.0F, 1.0F);
    pose.translate(0.0, -1.501, 0.0);
    // Only the layers are submitted, not the body model, unlike Minecraft, which submits the model
    // along with its layers.
    for (RenderLayer<S, M> layer : layers) layer.submit(pose, collector, state.lightCoords, state, state.yRot, state.xRot);
    pose.popPose();
  }
}
