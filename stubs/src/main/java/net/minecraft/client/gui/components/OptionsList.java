// Stand-in for Minecraft 26.3: OptionsList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.OptionInstance.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public class OptionsList extends AbstractWidget {
  public final List<OptionInstance<?>> options = new ArrayList<>();

  public OptionsList(int x, int y, int width, int height) { super(x, y, width, height, CommonComponents.EMPTY); }

  public void addBig(OptionInstance<?> option) { options.add(option); }

  protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
    for (int row = 0, y = getY(); row < options.size(); row++, y += 25) {
      g.fill(getX(), y, getX() + width, y + 20, 0xFF6F6F6F);
      g.text(Minecraft.getInstance().font, options.get(row).getMessage(), getX() + 8, y + 6, -1, true);
    }
  }

  @SuppressWarnings("unchecked")
  public void onClick(MouseButtonEvent e, boolean doubleClick) {
    // Unlike vanilla, which passes clicks to sliders, this sets int ranges from x: offset 155 of
    // 310 over 0..100 gives 50.
    int row = (int) (e.y() - getY()) / 25;
    if (row < options.size() && options.get(row).values() instanceof IntRange r)
      ((OptionInstance<Integer>) options.get(row)).set(r.minInclusive() + (int) Math.round((e.x() - getX()) / width * (r.maxInclusive() - r.minInclusive())));
  }
}
