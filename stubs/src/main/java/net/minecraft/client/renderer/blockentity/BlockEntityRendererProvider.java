// Stand-in for Minecraft 26.3: BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.world.level.block.entity.*;

public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
  BlockEntityRenderer<T, S> create(Context context);

  /**
   * Carries only the item model resolver, unlike Minecraft's much larger context.
   */
  record Context(ItemModelResolver itemModelResolver) {}
}
