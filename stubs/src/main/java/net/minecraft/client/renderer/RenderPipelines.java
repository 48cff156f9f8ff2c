// Stand-in for Minecraft 26.3: RenderPipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.*;

public final class RenderPipelines {
  public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("pipeline/gui_textured");
}
