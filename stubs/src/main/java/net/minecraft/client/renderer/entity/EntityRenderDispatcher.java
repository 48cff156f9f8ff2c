// Stand-in for Minecraft 26.3: EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import standin.client.HostLivingRenderer;

public class EntityRenderDispatcher {
  public final CameraRenderState camera = new CameraRenderState();
  private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
  private final Map<PlayerModelType, EntityRenderer<?, ?>> playerRenderers = new EnumMap<>(PlayerModelType.class);

  private EntityRenderDispatcher() {
  }

  public static EntityRenderDispatcher create(ItemModelResolver resolver, IEventBus... modBuses) {
    EntityRenderDispatcher d = new EntityRenderDispatcher();
    d.renderers.put(EntityTypes.ARMOR_STAND, new HostLivingRenderer<>(resolver, ArmorStandRenderState::new, 0.0F));
    d.renderers.put(EntityTypes.CREEPER, new HostLivingRenderer<>(resolver, LivingEntityRenderState::new, 6.0F));
    for (EntityType<?> type : List.of(EntityTypes.ZOMBIE, EntityTypes.HUSK, EntityTypes.DROWNED, EntityTypes.ZOMBIE_VILLAGER)) {
      d.renderers.put(type, new HostLivingRenderer<>(resolver, HumanoidRenderState::new, 0.0F));
    }
    for (PlayerModelType type : PlayerModelType.values()) {
      d.playerRenderers.put(type, new HostLivingRenderer<>(resolver, HumanoidRenderState::new, 0.0F));
    }
    for (IEventBus bus : modBuses) bus.post(new EntityRenderersEvent.AddLayers(d.renderers, d.playerRenderers));
    return d;
  }

  public Map<String, List<String>> layerNames() {
    Map<String, List<String>> names = new java.util.TreeMap<>();
    renderers.forEach((type, renderer) -> names.put(type.toString(), layers(renderer)));
    playerRenderers.forEach((type, renderer) -> names.put("player/" + type.name().toLowerCase(java.util.Locale.ROOT), layers(renderer)));
    return names;
  }

  private static List<String> layers(EntityRenderer<?, ?> renderer) {
    return renderer instanceof LivingEntityRenderer<?, ?, ?> living
        ? living.layers.stream().map(layer -> layer.getClass().getSimpleName()).toList() : List.of();
  }

  public EntityRenderer<?, ?> getRenderer(Entity entity) {
    return entity instanceof Player player ? playerRenderers.get(player.getModelType()) : renderers.get(entity.getType());
  }

  @SuppressWarnings("unchecked")
  public boolean render(Entity entity, SubmitNodeCollector collector) {
    var renderer = (EntityRenderer<Entity, EntityRenderState>) getRenderer(entity);
    if (renderer == null) return false;
    EntityRenderState state = renderer.createRenderState(entity, 1.0F);
    PoseStack poseStack = new PoseStack();
    poseStack.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
    renderer.submit(state, poseStack, collector, camera);
    return true;
  }
}
