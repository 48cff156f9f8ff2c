// Stand-in for Fabric API: ScreenEvents.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;

public final class ScreenEvents {
  public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, ls -> (client, screen, w, h) -> {
    for (AfterInit l : ls) l.afterInit(client, screen, w, h);
  });
  private static final Map<Screen, Event<BeforeExtract>> BEFORE_EXTRACT = new WeakHashMap<>();

  public static Event<BeforeExtract> beforeExtract(Screen screen) {
    return BEFORE_EXTRACT.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(BeforeExtract.class, ls -> (active, g, mx, my, delta) -> {
      for (BeforeExtract l : ls) l.beforeExtract(active, g, mx, my, delta);
    }));
  }

  /**
   * Per-screen listeners are dropped only here, whereas Fabric renews a screen's events each time
   * it is initialised.
   */
  public static void resetScreenEvents(Screen screen) { BEFORE_EXTRACT.remove(screen); }

  public interface AfterInit { void afterInit(Minecraft client, Screen screen, int width, int height); }
  public interface BeforeExtract { void beforeExtract(Screen screen, GuiGraphicsExtractor g, int mx, int my, float delta); }
}
