// Stand-in for Fabric API: Screens.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
  private Screens() {}

  public static List<AbstractWidget> getWidgets(Screen screen) { return new WidgetView(screen); }

  private static final class WidgetView extends AbstractList<AbstractWidget> {
    private final List<Renderable> renderables;
    private final List<GuiEventListener> children;

    @SuppressWarnings("unchecked")
    WidgetView(Screen screen) {
      renderables = screen.renderables();
      children = (List<GuiEventListener>) screen.children();
    }

    private List<AbstractWidget> widgets() {
      return renderables.stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    @Override public AbstractWidget get(int index) { return widgets().get(index); }
    @Override public int size() { return widgets().size(); }

    @Override public void add(int index, AbstractWidget widget) {
      List<AbstractWidget> widgets = widgets();
      if (index == widgets.size()) renderables.add(widget);
      else renderables.add(renderables.indexOf(widgets.get(index)), widget);
      children.add(widget);
    }

    @Override public AbstractWidget remove(int index) {
      AbstractWidget widget = get(index);
      renderables.remove(widget);
      children.remove(widget);
      return widget;
    }
  }
}
