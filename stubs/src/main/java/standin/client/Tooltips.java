// Stand-in host: builds an item tooltip as the client does.
package standin.client;

import com.mojang.datafixers.util.*;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.tooltip.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public final class Tooltips {
  public static List<ClientTooltipComponent> gather(ItemStack stack, Player player) {
    List<Either<Component, TooltipComponent>> elements = new ArrayList<>();
    for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) elements.add(Either.left(line));
    stack.getTooltipImage().ifPresent(image -> elements.add(elements.isEmpty() ? 0 : 1, Either.right(image)));
    if (NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements)).isCanceled()) return List.of();
    // NeoForge wraps text lines to the screen width when gathering; here no line is wrapped.
    return elements.stream().map(e -> e.<ClientTooltipComponent>map(Text::new, RegisterClientTooltipComponentFactoriesEvent::createComponent)).toList();
  }

  public record Text(Component text) implements ClientTooltipComponent {
    public int getWidth(Font font) { return font.width(text); }
    public int getHeight(Font font) { return 10; }
    public void extractText(Font font, int x, int y, GuiGraphicsExtractor g) { g.text(font, text, x, y, -1, true); }
  }
}
