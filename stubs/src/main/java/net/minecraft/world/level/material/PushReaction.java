// Stand-in for Minecraft 26.3: PushReaction.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, DESTROY, BLOCK, IMMOVEABLE }
