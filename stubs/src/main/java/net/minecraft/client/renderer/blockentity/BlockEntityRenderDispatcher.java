// Stand-in for Minecraft 26.3: BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class BlockEntityRenderDispatcher {
  public final CameraRenderState camera = new CameraRenderState();
  private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

  private BlockEntityRenderDispatcher() {
  }

  public static BlockEntityRenderDispatcher create(ItemModelResolver resolver, IEventBus... modBuses) {
    Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers = new LinkedHashMap<>();
    for (IEventBus bus : modBuses) bus.post(new EntityRenderersEvent.RegisterRenderers(providers));
    BlockEntityRenderDispatcher dispatcher = new BlockEntityRenderDispatcher();
    BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(resolver);
    providers.forEach((type, provider) -> dispatcher.renderers.put(type, provider.create(context)));
    return dispatcher;
  }

  @SuppressWarnings("unchecked")
  public boolean render(BlockEntity blockEntity, SubmitNodeCollector collector) {
    var renderer = (BlockEntityRenderer<BlockEntity, BlockEntityRenderState>) renderers.get(blockEntity.getType());
    if (renderer == null) return false;
    BlockEntityRenderState state = renderer.createRenderState();
    renderer.extractRenderState(blockEntity, state, 1.0F, camera.pos, null);
    PoseStack poseStack = new PoseStack();
    BlockPos pos = state.blockPos;
    poseStack.translate(pos.getX() - camera.pos.x, pos.getY() - camera.pos.y, pos.getZ() - camera.pos.z);
    renderer.submit(state, poseStack, collector, camera);
    return true;
  }
}
