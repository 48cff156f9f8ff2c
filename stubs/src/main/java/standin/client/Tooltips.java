// Stand-in host: builds an item tooltip as the client does.
package standin.client;

import com.mojang.datafixers.util.Either;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Tooltips {
  public static List<ClientTooltipComponent> gather(ItemStack stack, Player player) {
    List<Either<Component, TooltipComponent>> elements = new ArrayList<>();
    for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) elements.add(Either.left(line));
    stack.getTooltipImage().ifPresent(image -> elements.add(elements.isEmpty() ? 0 : 1, Either.right(image)));
    if (NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements)).isCanceled()) return List.of();
    return elements.stream().map(e -> e.<ClientTooltipComponent>map(Text::new, ClientTooltipComponent::create)).toList();
  }

  public record Text(Component text) implements ClientTooltipComponent {
    public int getWidth(Font font) { return font.width(text); }
    public int getHeight(Font font) { return 10; }
    public void extractText(Font font, int x, int y, GuiGraphicsExtractor g) { g.text(font, text, x, y, -1, true); }
  }
}
