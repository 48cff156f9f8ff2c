// Stand-in for NeoForge: EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static final class RegisterRenderers extends EntityRenderersEvent {
    private final BiConsumer<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers;

    public RegisterRenderers(BiConsumer<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers) { this.providers = providers; }

    public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
      providers.accept(type, provider);
    }
  }

  public static final class AddLayers extends EntityRenderersEvent {
    private final Map<Object, EntityRenderer<?, ?>> renderers;

    public AddLayers(Map<Object, EntityRenderer<?, ?>> renderers) { this.renderers = renderers; }

    public Set<PlayerModelType> getModelTypes() { return EnumSet.allOf(PlayerModelType.class); }
    public EntityRenderer<?, ?> getPlayerRenderer(PlayerModelType type) { return renderers.get(type); }
    public EntityRenderer<?, ?> getEntityRenderer(EntityType<?> type) { return renderers.get(type); }
  }
}
