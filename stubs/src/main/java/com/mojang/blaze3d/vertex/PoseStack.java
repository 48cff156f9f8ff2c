// Stand-in for Minecraft 26.3: PoseStack.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.*;

import org.joml.*;

public class PoseStack {
  private final Deque<Pose> poses = new ArrayDeque<>();

  public PoseStack() {
    poses.addLast(new Pose(new Matrix4f()));
  }

  public void pushPose() {
    poses.addLast(new Pose(new Matrix4f(last().pose)));
  }

  public void popPose() {
    poses.removeLast();
  }

  public Pose last() {
    return poses.getLast();
  }

  public void translate(double x, double y, double z) {
    last().pose.translate((float) x, (float) y, (float) z);
  }

  public void scale(float x, float y, float z) {
    last().pose.scale(x, y, z);
  }

  public void mulPose(Quaternionfc rotation) {
    last().pose.rotate(rotation);
  }

  public void rotateDegrees(Axis axis, float degrees) {
    mulPose(axis.rotationDegrees(degrees));
  }

  public static final class Pose {
    final Matrix4f pose;

    Pose(Matrix4f pose) {
      this.pose = pose;
    }

    public Matrix4f pose() {
      return pose;
    }
  }
}
