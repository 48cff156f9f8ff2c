// Stand-in for Minecraft 26.3: MouseHandler.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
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
    InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
    Screen screen = minecraft.gui.screen();
    if (screen != null) screen.mouseClicked(event(button), false);
    else { KeyMapping.set(key, true); KeyMapping.click(key); }
  }

  public void release(double x, double y, int button) {
    move(x, y);
    pressed[button] = false;
    KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(button), false);
    if (minecraft.gui.screen() != null) minecraft.gui.screen().mouseReleased(event(button));
  }

  private MouseButtonEvent event(int button) { return new MouseButtonEvent(xpos, ypos, new MouseButtonInfo(button, KeyboardHandler.modifiers())); }
}
