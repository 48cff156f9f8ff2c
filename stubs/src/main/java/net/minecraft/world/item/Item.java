// Stand-in for Minecraft 26.3: Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
  private final Map<DataComponentType<?>, Object> components;
  private final String descriptionId;

  public Item(Properties properties) {
    this.components = Map.copyOf(properties.components);
    // An item without an id gets a fixed name here, where the game's Item constructor fails
    // because the id was never set.
    this.descriptionId = properties.id == null ? "item.unnamed"
        : (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "."
            + properties.id.identifier().getPath().replace('/', '.');
  }

  @SuppressWarnings("unchecked")
  <T> T defaultComponent(DataComponentType<? extends T> type) { return (T) components.get(type); }

  @Override public Item asItem() { return this; }
  public String getDescriptionId() { return descriptionId; }
  public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
  public ItemStack getDefaultInstance() { return new ItemStack(this); }

  public Holder<Item> builtInRegistryHolder() { return () -> this; }

  public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public Optional<TooltipComponent> getTooltipImage(ItemStack stack) { return Optional.empty(); }
  public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
      TooltipFlag flag) {}
  public boolean canFitInsideContainerItems() { return true; }

  @Override public String toString() {
    var id = BuiltInRegistries.ITEM.getKey(this);
    return id == null ? descriptionId : id.toString();
  }

  public interface TooltipContext {
    TooltipContext EMPTY = new TooltipContext() {};
  }

  public static class Properties {
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    private ResourceKey<Item> id;
    private boolean blockPrefix;

    /**
     * Only the stack size default is seeded here, while the game's Properties also start with
     * default components such as rarity, enchantments and lore.
     */
    public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); }

    public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
    public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }
    public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
    public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
  }
}
