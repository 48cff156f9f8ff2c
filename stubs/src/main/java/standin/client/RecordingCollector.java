// Stand-in host: records every submitted item with a copy of its pose.
package standin.client;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import org.joml.*;

public final class RecordingCollector implements SubmitNodeCollector {
  public record Item(ItemStack stack, ItemDisplayContext displayContext, Matrix4f pose, int lightCoords, int overlayCoords, int outlineColor) {
    public Vector3f position() { return pose.transformPosition(new Vector3f()); }
  }

  private final List<Item> items = new ArrayList<>();

  /**
   * This records items instead of drawing them, copying the pose so later PoseStack changes leave
   * it intact.
   */
  public void submitItem(PoseStack pose, ItemStack stack, ItemDisplayContext context, int lightCoords, int overlayCoords, int outlineColor) {
    items.add(new Item(stack, context, new Matrix4f(pose.last().pose()), lightCoords, overlayCoords, outlineColor));
  }

  public List<Item> items() { return List.copyOf(items); }
  public void clear() { items.clear(); }
}
