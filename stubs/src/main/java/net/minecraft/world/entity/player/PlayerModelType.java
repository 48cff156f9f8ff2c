// Stand-in for Minecraft 26.3: PlayerModelType.
package net.minecraft.world.entity.player;

public enum PlayerModelType { SLIM, WIDE }
