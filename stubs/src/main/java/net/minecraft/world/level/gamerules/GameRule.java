// Stand-in for Minecraft 26.3: GameRule.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {}
