// Stand-in for Minecraft 26.3: InteractionHand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
