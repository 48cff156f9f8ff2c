// Stand-in for Minecraft 26.3: CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
  private final Component title;
  private final Supplier<ItemStack> icon;
  private final DisplayItemsGenerator generator;
  private final List<ResourceKey<CreativeModeTab>> tabsBefore;
  private final List<ItemStack> displayItems = new ArrayList<>();

  private CreativeModeTab(Builder builder) {
    title = builder.title;
    icon = builder.icon;
    generator = builder.generator;
    tabsBefore = builder.tabsBefore;
  }

  public static Builder builder() { return new Builder(); }

  public Component getDisplayName() { return title; }
  public List<ResourceKey<CreativeModeTab>> tabsBefore() { return tabsBefore; }
  public List<ItemStack> getDisplayItems() { return displayItems; }

  public void buildContents(java.util.function.Consumer<List<ItemStack>> extra) {
    displayItems.clear();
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

  public static final class Builder {
    private Component title = Component.empty();
    private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator generator = (parameters, output) -> {};
    private List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();

    public Builder title(Component title) { this.title = title; return this; }
    public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
    public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
    @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { tabsBefore = List.of(tabs); return this; }
    public CreativeModeTab build() { return new CreativeModeTab(this); }
  }
}
