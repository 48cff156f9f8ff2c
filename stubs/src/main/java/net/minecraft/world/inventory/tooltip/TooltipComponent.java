// Stand-in for Minecraft 26.3: TooltipComponent.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {}
