// Stand-in for Minecraft 26.3: MouseHandler.
package net.minecraft.client;

import net.minecraft.client.input.*;

public class MouseHandler {
  private final Minecraft minecraft;
  private final boolean[] pressed = new boolean[8];
  private double xpos, ypos;

  public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

  public boolean isLeftPressed() { return pressed[0]; }
  public boolean isRightPressed() { return pressed[1]; }
  public boolean isMiddlePressed() { return pressed[2]; }
  public double xpos() { return xpos; }
  public double ypos() { return ypos; }
  public void move(double x, double y) { xpos = x; ypos = y; }
  public void click(double x, double y, int button) { press(x, y, button); release(x, y, button); }

  public void press(double x, double y, int button) {
    move(x, y);
    pressed[button] = true;
    // With no screen open, mouse key mappings are not clicked here, unlike the game.
    if (minecraft.gui.screen() != null) minecraft.gui.screen().mouseClicked(new MouseButtonEvent(x, y, button, KeyboardHandler.modifiers()), false);
  }

  public void release(double x, double y, int button) {
    move(x, y);
    pressed[button] = false;
    if (minecraft.gui.screen() != null) minecraft.gui.screen().mouseReleased(new MouseButtonEvent(x, y, button, KeyboardHandler.modifiers()));
  }
}
