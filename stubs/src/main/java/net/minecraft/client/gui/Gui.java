// Stand-in for Minecraft 26.3: Gui.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.*;

public class Gui {
  private Screen screen;

  public Screen screen() { return screen; }
  public void setScreen(Screen screen) { this.screen = screen; }
}
