// Stand-in host: living renderer for every entity type the host draws; its model is a root with a "body" child.
package standin.client;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.LivingEntity;

public final class HostLivingRenderer<T extends LivingEntity, S extends LivingEntityRenderState>
    extends LivingEntityRenderer<T, S, EntityModel<LivingEntityRenderState>> {
  private final Supplier<S> states;

  public HostLivingRenderer(ItemModelResolver resolver, Supplier<S> states, float bodyY) {
    super(resolver, model(bodyY));
    this.states = states;
  }

  private static EntityModel<LivingEntityRenderState> model(float bodyY) {
    ModelPart body = new ModelPart(Map.of());
    body.setPos(0.0F, bodyY, 0.0F);
    return new EntityModel<>(new ModelPart(Map.of("body", body))) {
    };
  }

  @Override
  public S createRenderState() {
    return states.get();
  }

  @Override
  public void extractRenderState(T entity, S state, float partialTicks) {
    super.extractRenderState(entity, state, partialTicks);
    if (state instanceof HumanoidRenderState humanoid) humanoid.isFallFlying = entity.isFallFlying();
  }
}
