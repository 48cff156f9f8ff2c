// Stand-in for Minecraft 26.3: ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;

public final class ModelPart {
  public float x, y, z;
  private final Map<String, ModelPart> children;

  public ModelPart(Map<String, ModelPart> children) { this.children = children; }

  public boolean hasChild(String name) { return children.containsKey(name); }
  public ModelPart getChild(String name) { return children.get(name); }
  /**
   * Translates only, while the game also rotates and scales.
   */
  public void translateAndRotate(PoseStack pose) { pose.translate(x / 16.0F, y / 16.0F, z / 16.0F); }
}
