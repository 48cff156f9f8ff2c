// Stand-in for Fabric API: ScreenEvents.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
  public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, listeners -> (client, screen, w, h) -> {
    for (AfterInit listener : listeners) listener.afterInit(client, screen, w, h);
  });
  private static final Map<Screen, Event<BeforeExtract>> BEFORE_EXTRACT = new WeakHashMap<>();

  private ScreenEvents() {}

  public static Event<BeforeExtract> beforeExtract(Screen screen) {
    return BEFORE_EXTRACT.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(BeforeExtract.class, listeners -> (active, g, mx, my, delta) -> {
      for (BeforeExtract listener : listeners) listener.beforeExtract(active, g, mx, my, delta);
    }));
  }

  public static void resetScreenEvents(Screen screen) { BEFORE_EXTRACT.remove(screen); }

  public static void fireBeforeExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta) {
    Event<BeforeExtract> event = BEFORE_EXTRACT.get(screen);
    if (event != null) event.invoker().beforeExtract(screen, graphics, mouseX, mouseY, tickDelta);
  }

  @FunctionalInterface
  public interface AfterInit { void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight); }

  @FunctionalInterface
  public interface BeforeExtract { void beforeExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta); }
}
