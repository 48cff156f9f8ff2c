// Stand-in for Minecraft 26.3: BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;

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
    // The partial tick is fixed at 1.0 and no crumbling overlay is given, whereas Minecraft passes
    // the frame's values.
    renderer.extractRenderState(blockEntity, state, 1.0F, camera.pos, null);
    PoseStack pose = new PoseStack();
    pose.translate(state.blockPos.getX() - camera.pos.x, state.blockPos.getY() - camera.pos.y, state.blockPos.getZ() - camera.pos.z);
    renderer.submit(state, pose, collector, camera);
    return true;
  }
}
