// Stand-in for Minecraft 26.3: CameraRenderState.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.*;

public class CameraRenderState {
  public Vec3 pos = new Vec3(0.0, 0.0, 0.0);
}
