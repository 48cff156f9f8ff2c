// Stand-in for Minecraft 26.3: MenuType.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
  public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3",
      (id, inventory, data) -> ChestMenu.threeRows(id, inventory));
  private final IContainerFactory<T> factory;

  public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

  private static <T extends AbstractContainerMenu> MenuType<T> register(String name, IContainerFactory<T> factory) {
    return BuiltInRegistries.MENU.register(Identifier.withDefaultNamespace(name), new MenuType<>(factory));
  }

  public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
    return factory.create(containerId, inventory, data);
  }
}
