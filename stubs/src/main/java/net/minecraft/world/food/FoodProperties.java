// Stand-in for Minecraft 26.3: FoodProperties.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {}
