// Stand-in for Fabric API: Screens.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;

public final class Screens {
  @SuppressWarnings("unchecked")
  public static List<AbstractWidget> getWidgets(Screen screen) { return (List<AbstractWidget>) screen.children(); }
}
