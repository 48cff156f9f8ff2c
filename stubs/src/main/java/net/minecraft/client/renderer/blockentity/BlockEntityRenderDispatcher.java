// Stand-in for Minecraft 26.3: BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class BlockEntityRenderDispatcher {
  public final CameraRenderState camera = new CameraRenderState();
  private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

  public static BlockEntityRenderDispatcher create(ItemModelResolver resolver, IEventBus... modBuses) {
    BlockEntityRenderDispatcher d = new BlockEntityRenderDispatcher();
    var context = new BlockEntityRendererProvider.Context(resolver);
    for (IEventBus bus : modBuses) bus.post(new EntityRenderersEvent.RegisterRenderers((type, provider) -> d.renderers.put(type, provider.create(context))));
    return d;
  }

  @SuppressWarnings("unchecked")
  public boolean render(BlockEntity blockEntity, SubmitNodeCollector collector) {
    var renderer = (BlockEntityRenderer<BlockEntity, BlockEntityRenderState>) renderers.get(blockEntity.getType());
    if (renderer == null) return false;
    BlockEntityRenderState state = renderer.createRenderState();
    renderer.extractRenderState(blockEntity, state, 1.0F, camera.pos, null);
    PoseStack poseStack = new PoseStack();
    poseStack.translate(state.blockPos.getX() - camera.pos.x, state.blockPos.getY() - camera.pos.y, state.blockPos.getZ() - camera.pos.z);
    renderer.submit(state, poseStack, collector, camera);
    return true;
  }
}
