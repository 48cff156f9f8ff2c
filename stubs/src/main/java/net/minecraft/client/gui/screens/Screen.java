// Stand-in for Minecraft 26.3: Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.fabricmc.fabric.api.client.screen.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
  protected final Component title;
  public int width, height;
  protected Minecraft minecraft;
  protected Font font;
  private final List<AbstractWidget> widgets = new ArrayList<>();

  protected Screen(Component title) { this.title = title; }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft; this.width = width; this.height = height; font = minecraft.font;
    ScreenEvents.resetScreenEvents(this);
    widgets.clear();
    init();
    ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
  }

  protected void init() {}
  public void onClose() { minecraft.setScreen(null); }
  public List<? extends GuiEventListener> children() { return widgets; }

  protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }

  /**
   * Escape always closes here, while the game's screen also checks shouldCloseOnEsc and moves
   * focus with Tab and the arrow keys.
   */
  public boolean keyPressed(KeyEvent e) {
    if (e.key() == 256) onClose();
    return e.key() == 256;
  }

  public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
    for (AbstractWidget w : List.copyOf(widgets)) if (w.mouseClicked(e, doubleClick)) return true;
    return false;
  }

  public boolean mouseReleased(MouseButtonEvent e) {
    widgets.forEach(w -> w.mouseReleased(e));
    return false;
  }

  public void extract(GuiGraphicsExtractor g, int mx, int my, float delta) {
    ScreenEvents.beforeExtract(this).invoker().beforeExtract(this, g, mx, my, delta);
    extractBackground(g, mx, my, delta);
    for (AbstractWidget w : List.copyOf(widgets)) w.extract(g, mx, my, delta);
  }

  public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) { g.fill(0, 0, width, height, 0xC0101010); }
}
