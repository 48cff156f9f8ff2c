// Stand-in for Minecraft 26.3: Axis.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
  Axis YP = rad -> new Quaternionf().rotationY(rad);

  Quaternionf rotation(float radians);
  default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
