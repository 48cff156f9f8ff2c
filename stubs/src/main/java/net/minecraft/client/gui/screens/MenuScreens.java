// Stand-in for Minecraft 26.3: MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) { SCREENS.put(type, constructor); }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) { return (ScreenConstructor<T, ?>) SCREENS.get(type); }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
    // Reuses the player's current menu, while the game builds a new menu here and warns when none
    // is registered.
    if (getConstructor(type) instanceof ScreenConstructor<T, ?> c) minecraft.setScreen(c.create((T) minecraft.player.containerMenu, minecraft.player.getInventory(), title));
  }

  public interface ScreenConstructor<M, U extends Screen> { U create(M menu, Inventory inventory, Component title); }
}
