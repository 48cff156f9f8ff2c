// Stand-in for NeoForge: EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static final class RegisterRenderers extends EntityRenderersEvent {
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntities;

    public RegisterRenderers(Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntities) {
      this.blockEntities = blockEntities;
    }

    public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(
        BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
      blockEntities.put(type, provider);
    }
  }

  public static final class AddLayers extends EntityRenderersEvent {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
    private final Map<PlayerModelType, EntityRenderer<?, ?>> playerRenderers;

    public AddLayers(Map<EntityType<?>, EntityRenderer<?, ?>> renderers, Map<PlayerModelType, EntityRenderer<?, ?>> playerRenderers) {
      this.renderers = renderers;
      this.playerRenderers = playerRenderers;
    }

    public Set<PlayerModelType> getModelTypes() {
      return Collections.unmodifiableSet(playerRenderers.keySet());
    }

    public EntityRenderer<?, ?> getPlayerRenderer(PlayerModelType type) {
      return playerRenderers.get(type);
    }

    public EntityRenderer<?, ?> getEntityRenderer(EntityType<?> type) {
      return renderers.get(type);
    }
  }
}
