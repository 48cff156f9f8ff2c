/*
 * Registers client rendering for backpacks on the given bus in two steps: placed backpack block
 * entities get a PlacedBackpackRenderer, and the layers event adds a BackpackRenderLayer to the
 * player renderers and to a fixed set of other living-entity renderers.
 */
package dev.welvolin.client.render;

import dev.welvolin.WelvoLin;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.PlayerModelType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client renderer registration for placed and equipped backpacks, on NeoForge's mod bus.
 */
public final class BackpackRenderRegistration {
    private BackpackRenderRegistration() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                event.registerBlockEntityRenderer(WelvoLin.BACKPACK_BLOCK_ENTITY.get(), PlacedBackpackRenderer::new));

        modBus.addListener((EntityRenderersEvent.AddLayers event) -> {
            // Player renderers are looked up per model type, so each player model variant gets its
            // own layer.
            for (PlayerModelType modelType : event.getModelTypes()) {
                EntityRenderer<?, ?> renderer = event.getPlayerRenderer(modelType);
                // A null or non-living renderer fails the pattern match and gets no layer.
                if (renderer instanceof LivingEntityRenderer<?, ?, ?> living) {
                    add(living);
                }
            }
            // Only these six entity types get the layer.
            for (EntityType<? extends LivingEntity> type : List.of(
                    EntityTypes.ARMOR_STAND, EntityTypes.ZOMBIE, EntityTypes.CREEPER,
                    EntityTypes.HUSK, EntityTypes.DROWNED, EntityTypes.ZOMBIE_VILLAGER)) {
                EntityRenderer<?, ?> renderer = event.getEntityRenderer(type);
                if (renderer instanceof LivingEntityRenderer<?, ?, ?> living) {
                    add(living);
                }
            }
        });
    }

    /**
     * Raw types let a wildcard-typed renderer be passed to the layer's constructor and addLayer,
     * which need matching generic parameters.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void add(LivingEntityRenderer renderer) {
        renderer.addLayer(new BackpackRenderLayer(renderer));
    }
}
