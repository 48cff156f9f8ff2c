// Stand-in for Minecraft 26.3: MenuScreens.
package net.minecraft.client.gui.screens;

import com.mojang.logging.LogUtils;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
    if (SCREENS.put(type, constructor) != null) throw new IllegalStateException("Duplicate registration for " + type);
  }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) { return (ScreenConstructor<T, ?>) SCREENS.get(type); }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
    ScreenConstructor<T, ?> constructor = getConstructor(type);
    AbstractContainerMenu menu = minecraft.player.containerMenu;
    if (constructor != null && menu.containerId == containerId) minecraft.setScreen(constructor.create((T) menu, minecraft.player.getInventory(), title));
    else LogUtils.getLogger().warn("No screen for menu type {} / container {}", type, containerId);
  }

  public interface ScreenConstructor<M, U extends Screen> { U create(M menu, Inventory inventory, Component title); }
}
