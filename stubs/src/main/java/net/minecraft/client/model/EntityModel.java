// Stand-in for Minecraft 26.3: EntityModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.state.*;

public abstract class EntityModel<S extends EntityRenderState> {
  protected final ModelPart root;

  protected EntityModel(ModelPart root) { this.root = root; }
  public final ModelPart root() { return root; }
}
