// Stand-in for Minecraft 26.3: DyedItemColor.
package net.minecraft.world.item.component;

public record DyedItemColor(int rgb) {}
