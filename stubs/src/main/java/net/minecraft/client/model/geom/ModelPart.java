// Stand-in for Minecraft 26.3: ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import org.joml.Quaternionf;

public final class ModelPart {
  public float x, y, z;
  public float xRot, yRot, zRot;
  private final Map<String, ModelPart> children;

  public ModelPart(Map<String, ModelPart> children) {
    this.children = children;
  }

  public boolean hasChild(String name) {
    return children.containsKey(name);
  }

  public ModelPart getChild(String name) {
    ModelPart part = children.get(name);
    if (part == null) throw new NoSuchElementException("Can't find part " + name);
    return part;
  }

  public void setPos(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void translateAndRotate(PoseStack poseStack) {
    poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
      poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
  }
}
