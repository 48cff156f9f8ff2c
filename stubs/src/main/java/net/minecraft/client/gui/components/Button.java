// Stand-in for Minecraft 26.3: Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
  public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
  protected final OnPress onPress;

  protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
    super(x, y, width, height, message);
    this.onPress = onPress;
  }

  @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress.onPress(this); }

  @Override protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    int x = getX(), y = getY();
    g.fill(x, y, x + width, y + height, 0xFF000000);
    g.fill(x + 1, y + 1, x + width - 1, y + height - 1, !active ? 0xFF2C2C2C : isHoveredOrFocused() ? 0xFF8C8CB4 : 0xFF6F6F6F);
    Font font = Minecraft.getInstance().font;
    g.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 7) / 2, active ? -1 : 0xFFA0A0A0, true);
  }

  public interface OnPress { void onPress(Button button); }
  public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration); }
}
