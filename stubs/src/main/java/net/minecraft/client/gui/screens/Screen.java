// Stand-in for Minecraft 26.3: Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  protected final Component title;
  public int width, height;
  protected Minecraft minecraft;
  protected Font font;
  protected final List<Renderable> renderables = new ArrayList<>();
  private final List<GuiEventListener> children = new ArrayList<>();
  private GuiEventListener focused;

  protected Screen(Component title) { this.title = title; }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    font = minecraft.font;
    this.width = width;
    this.height = height;
    ScreenEvents.resetScreenEvents(this);
    renderables.clear();
    children.clear();
    setFocused(null);
    init();
    ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
  }

  protected void init() {}
  public void tick() {}
  public void removed() {}
  public void onClose() { minecraft.setScreen(null); }
  public List<? extends GuiEventListener> children() { return children; }
  public List<Renderable> renderables() { return renderables; }

  protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
    renderables.add(widget);
    children.add(widget);
    return widget;
  }

  public void setFocused(GuiEventListener listener) {
    if (focused != null) focused.setFocused(false);
    if ((focused = listener) != null) listener.setFocused(true);
  }

  public boolean keyPressed(KeyEvent event) {
    if (event.key() != 256) return focused != null && focused.keyPressed(event);
    onClose();
    return true;
  }

  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    for (GuiEventListener child : List.copyOf(children))
      if (child.mouseClicked(event, doubleClick)) {
        setFocused(child);
        return true;
      }
    return false;
  }

  public boolean mouseReleased(MouseButtonEvent event) { return focused != null && focused.mouseReleased(event); }

  public void extract(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    ScreenEvents.fireBeforeExtract(this, g, mouseX, mouseY, partialTick);
    extractBackground(g, mouseX, mouseY, partialTick);
    for (Renderable r : List.copyOf(renderables)) r.extract(g, mouseX, mouseY, partialTick);
  }

  public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, 0xC0101010); }
}
