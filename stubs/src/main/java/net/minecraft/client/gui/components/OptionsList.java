// Stand-in for Minecraft 26.3: OptionsList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.OptionInstance.IntRange;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;

public class OptionsList extends AbstractWidget {
  public final List<OptionInstance<?>> options = new ArrayList<>();

  public OptionsList(int x, int y, int width, int height) { super(x, y, width, height, CommonComponents.EMPTY); }

  public void addBig(OptionInstance<?> option) { options.add(option); }
  private int left() { return getX() + (width - 310) / 2; }

  @Override protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    for (int row = 0, left = left(), top = getY() + 4; row < options.size(); row++, top += 25) {
      OptionInstance<?> option = options.get(row);
      g.fill(left, top, left + 310, top + 20, 0xFF6F6F6F);
      if (option.values() instanceof IntRange r && option.get() instanceof Integer v) {
        int knob = left + 302 * (v - r.minInclusive()) / Math.max(1, r.maxInclusive() - r.minInclusive());
        g.fill(knob, top, knob + 8, top + 20, 0xFFC6C6C6);
      }
      g.text(Minecraft.getInstance().font, option.getMessage(), left + 8, top + 6, -1, true);
    }
  }

  @Override @SuppressWarnings("unchecked")
  public void onClick(MouseButtonEvent e, boolean doubleClick) {
    int row = (int) Math.floor((e.y() - getY() - 4) / 25);
    if (row >= 0 && row < options.size() && e.x() >= left() && e.x() < left() + 310 && options.get(row).values() instanceof IntRange r)
      ((OptionInstance<Integer>) options.get(row)).set(r.minInclusive() + (int) Math.round(Math.clamp((e.x() - left() - 4) / 302, 0.0, 1.0) * (r.maxInclusive() - r.minInclusive())));
  }
}
