// Stand-in for Minecraft 26.3: TooltipFlag.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
