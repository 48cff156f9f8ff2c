// Stand-in for Minecraft 26.3: ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;

public final class ModelPart {
  public float x, y, z;
  private final Map<String, ModelPart> children;

  public ModelPart(Map<String, ModelPart> children) { this.children = children; }

  public boolean hasChild(String name) { return children.containsKey(name); }
  public ModelPart getChild(String name) { return Optional.ofNullable(children.get(name)).orElseThrow(); }
  public void translateAndRotate(PoseStack poseStack) { poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F); }
}
