// Stand-in host: builds item tooltips as the client does (lines, tooltip image, NeoForge GatherComponents) and draws them.
package standin.client;

import com.mojang.datafixers.util.Either;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.tooltip.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Tooltips {
  private Tooltips() {}

  public static List<ClientTooltipComponent> gather(ItemStack stack, Player player) {
    List<Either<Component, TooltipComponent>> elements = new ArrayList<>();
    for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) elements.add(Either.left(line));
    stack.getTooltipImage().ifPresent(image -> elements.add(elements.isEmpty() ? 0 : 1, Either.right(image)));
    var event = NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, elements, -1));
    if (event.isCanceled()) return List.of();
    return elements.stream().map(e -> e.<ClientTooltipComponent>map(ClientTextTooltip::new, ClientTooltipComponent::create)).toList();
  }

  public static void extract(GuiGraphicsExtractor g, List<ClientTooltipComponent> components, int x, int y) {
    Font font = Minecraft.getInstance().font;
    int width = components.stream().mapToInt(c -> c.getWidth(font)).max().orElse(0);
    int height = components.stream().mapToInt(c -> c.getHeight(font)).sum();
    g.fill(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
    for (ClientTooltipComponent c : components) {
      c.extractText(font, x, y, g);
      c.extractImage(font, x, y, width, height, g);
      y += c.getHeight(font);
    }
  }
}
