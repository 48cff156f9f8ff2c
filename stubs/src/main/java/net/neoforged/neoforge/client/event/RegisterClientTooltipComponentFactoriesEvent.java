// Stand-in for NeoForge: RegisterClientTooltipComponentFactoriesEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.Function;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
  private static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
    FACTORIES.put(type, data -> factory.apply((T) data));
  }

  public static ClientTooltipComponent createComponent(TooltipComponent data) {
    if (FACTORIES.get(data.getClass()) instanceof Function<TooltipComponent, ClientTooltipComponent> f) return f.apply(data);
    throw new IllegalArgumentException("Unknown TooltipComponent " + data.getClass());
  }
}
