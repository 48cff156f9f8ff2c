// Stand-in for Minecraft 26.3: CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
  public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", "Tools & Utilities",
      Items.DIAMOND_PICKAXE, Items.BUNDLE);

  private CreativeModeTabs() {}

  private static ResourceKey<CreativeModeTab> register(String name, String title, Item... items) {
    Identifier id = Identifier.withDefaultNamespace(name);
    BuiltInRegistries.CREATIVE_MODE_TAB.register(id, CreativeModeTab.builder().title(Component.literal(title))
        .icon(() -> new ItemStack(items[0])).displayItems((parameters, output) -> {
          for (Item item : items) output.accept(item);
        }).build());
    return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
  }
}
