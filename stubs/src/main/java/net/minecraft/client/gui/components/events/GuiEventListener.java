// Stand-in for Minecraft 26.3: GuiEventListener.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.*;

public interface GuiEventListener {
  default boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) { return false; }
  default boolean mouseReleased(MouseButtonEvent e) { return false; }
}
