// Stand-in for Minecraft 26.3: CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
  /**
   * Only two items fill this tab here, while the game's tab lists many more.
   */
  public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", Items.DIAMOND_PICKAXE, Items.BUNDLE);

  private CreativeModeTabs() {}

  private static ResourceKey<CreativeModeTab> register(String name, Item... items) {
    Identifier id = Identifier.withDefaultNamespace(name);
    BuiltInRegistries.CREATIVE_MODE_TAB.register(id, CreativeModeTab.builder().displayItems((parameters, output) -> {
      for (Item item : items) output.accept(item);
    }).build());
    return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
  }
}
