// Stand-in for Minecraft 26.3: PotionContents.
package net.minecraft.world.item.alchemy;

public record PotionContents(String potion) {}
