// Stand-in for Minecraft 26.3: AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
  protected int width, height;
  private int x, y;
  private Component message;
  private Tooltip tooltip;
  public boolean active = true, visible = true;
  protected boolean isHovered, focused;

  public AbstractWidget(int x, int y, int width, int height, Component message) {
    this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
  }

  public int getX() { return x; }
  public void setX(int x) { this.x = x; }
  public int getY() { return y; }
  public void setY(int y) { this.y = y; }
  public Component getMessage() { return message; }
  public void setMessage(Component message) { this.message = message; }
  public Tooltip getTooltip() { return tooltip; }
  public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
  public boolean isHoveredOrFocused() { return isHovered || focused; }
  @Override public void setFocused(boolean focused) { this.focused = focused; }

  @Override public final void extract(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    if (visible) extractContents(g, mouseX, mouseY, partialTick);
  }

  protected abstract void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);

  @Override public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
    if (!active || !visible || e.button() != 0 || e.x() < x || e.y() < y || e.x() >= x + width || e.y() >= y + height) return false;
    onClick(e, doubleClick);
    return true;
  }

  public void onClick(MouseButtonEvent event, boolean doubleClick) {}
}
