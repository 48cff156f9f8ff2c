// Stand-in for Minecraft 26.3: ItemLike.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
  Item asItem();
}
