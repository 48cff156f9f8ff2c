// Stand-in for Fabric API: Screens.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
  @SuppressWarnings("unchecked")
  public static List<AbstractWidget> getWidgets(Screen screen) { return (List<AbstractWidget>) screen.children(); }
}
