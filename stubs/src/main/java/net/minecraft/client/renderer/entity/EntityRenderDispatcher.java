// Stand-in for Minecraft 26.3: EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;

public class EntityRenderDispatcher {
  public final CameraRenderState camera = new CameraRenderState();
  private final Map<Object, EntityRenderer<?, ?>> renderers = new HashMap<>(); // by EntityType, or PlayerModelType for players

  public static EntityRenderDispatcher create(ItemModelResolver resolver, IEventBus... modBuses) {
    EntityRenderDispatcher d = new EntityRenderDispatcher();
    // Only these seven keys and the creeper get renderers, each a bare Living model, whereas
    // Minecraft builds a renderer for every entity type and player skin model.
    for (Object key : List.of(PlayerModelType.WIDE, PlayerModelType.SLIM, EntityTypes.ARMOR_STAND, EntityTypes.ZOMBIE, EntityTypes.HUSK, EntityTypes.DROWNED, EntityTypes.ZOMBIE_VILLAGER))
      d.renderers.put(key, new Living(resolver, true, 0.0F));
    d.renderers.put(EntityTypes.CREEPER, new Living(resolver, false, 6.0F));
    for (IEventBus bus : modBuses) bus.post(new EntityRenderersEvent.AddLayers(d.renderers));
    return d;
  }

  public Map<String, List<String>> layerNames() {
    Map<String, List<String>> names = new TreeMap<>();
    renderers.forEach((k, r) -> names.put(k instanceof PlayerModelType t ? "player/" + t.name().toLowerCase(Locale.ROOT) : k.toString(),
        ((Living) r).layers.stream().map(l -> l.getClass().getSimpleName()).toList()));
    return names;
  }

  @SuppressWarnings("unchecked")
  public boolean render(Entity entity, SubmitNodeCollector collector) {
    var renderer = (EntityRenderer<Entity, EntityRenderState>) renderers.get(entity instanceof Player p ? p.getModelType() : entity.getType());
    if (renderer == null) return false;
    EntityRenderState state = renderer.createRenderState(entity, 1.0F);
    PoseStack pose = new PoseStack();
    pose.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
    renderer.submit(state, pose, collector, camera);
    return true;
  }

  // The host's living renderer: the model is a root with a "body" child.
  private static final class Living extends LivingEntityRenderer<LivingEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private final boolean humanoid;

    Living(ItemModelResolver resolver, boolean humanoid, float bodyY) {
      super(resolver, new EntityModel<>(new ModelPart(Map.of("body", new ModelPart(Map.of())))) {});
      model.root().getChild("body").y = bodyY;
      this.humanoid = humanoid;
    }

    public LivingEntityRenderState createRenderState() { return humanoid ? new HumanoidRenderState() : new LivingEntityRenderState(); }

    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partial) {
      super.extractRenderState(entity, state, partial);
      if (state instanceof HumanoidRenderState humanoid) humanoid.isFallFlying = entity.isFallFlying();
    }
  }
}
