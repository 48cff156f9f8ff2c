// Stand-in for Minecraft 26.3: AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public abstract class AbstractWidget implements GuiEventListener {
  protected int width, height;
  private int x, y;
  private Component message;
  private Tooltip tooltip;
  public boolean active = true, visible = true;
  protected boolean isHovered;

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
  /**
   * Focus is not tracked here, so only hover counts.
   */
  public boolean isHoveredOrFocused() { return isHovered; }
  boolean inside(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
  protected abstract void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta);
  public void onClick(MouseButtonEvent e, boolean doubleClick) {}

  public final void extract(GuiGraphicsExtractor g, int mx, int my, float delta) {
    isHovered = inside(mx, my);
    if (visible) extractContents(g, mx, my, delta);
  }

  public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
    // Plays no click sound here, unlike the game's widgets.
    boolean hit = active && visible && e.button() == 0 && inside(e.x(), e.y());
    if (hit) onClick(e, doubleClick);
    return hit;
  }
}
