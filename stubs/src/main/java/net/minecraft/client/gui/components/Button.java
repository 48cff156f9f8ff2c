// Stand-in for Minecraft 26.3: Button.
package net.minecraft.client.gui.components;

import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
  public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
  protected final OnPress onPress;

  /**
   * The narration argument is dropped.
   */
  protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
    super(x, y, width, height, message); this.onPress = onPress;
  }

  public void onClick(MouseButtonEvent e, boolean doubleClick) { onPress.onPress(this); }

  protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
    g.fill(getX(), getY(), getX() + width, getY() + height, isHovered ? 0xFF8C8CB4 : 0xFF6F6F6F);
    g.text(Minecraft.getInstance().font, getMessage(), getX() + 4, getY() + 4, -1, true);
  }

  public interface OnPress { void onPress(Button button); }
  public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration); }
}
