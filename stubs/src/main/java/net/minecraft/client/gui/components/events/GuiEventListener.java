// Stand-in for Minecraft 26.3: GuiEventListener.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
  default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
  default boolean mouseReleased(MouseButtonEvent event) { return false; }
}
