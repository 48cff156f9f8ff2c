// Stand-in for Minecraft 26.3: CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
  private final DisplayItemsGenerator generator;
  private final List<ItemStack> displayItems = new ArrayList<>();

  private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }

  public static Builder builder() { return new Builder(); }

  public List<ItemStack> getDisplayItems() { return displayItems; }

  public void buildContents(Consumer<List<ItemStack>> extra) {
    displayItems.clear();
    // Stacks go into a plain list, so a duplicate is kept, while the game's tab builder throws on
    // a duplicate stack.
    generator.accept(new ItemDisplayParameters(), displayItems::add);
    extra.accept(displayItems);
  }

  public interface Output {
    void accept(ItemStack stack);

    default void accept(ItemLike item) { accept(new ItemStack(item)); }
  }

  @FunctionalInterface
  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  public record ItemDisplayParameters() {}

  // Title, icon and tab order only matter to the creative screen, which the host does not draw.
  public static final class Builder {
    private DisplayItemsGenerator generator = (parameters, output) -> {};

    public Builder title(Component title) { return this; }
    public Builder icon(Supplier<ItemStack> icon) { return this; }
    public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
    @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
    public CreativeModeTab build() { return new CreativeModeTab(generator); }
  }
}
