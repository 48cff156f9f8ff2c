// Stand-in for Fabric API: ExtendedMenuProvider.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuProvider;

public interface ExtendedMenuProvider<D> extends MenuProvider {
  D getScreenOpeningData(ServerPlayer player);
}
