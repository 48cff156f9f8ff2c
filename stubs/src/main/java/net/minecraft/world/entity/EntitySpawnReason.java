// Stand-in for Minecraft 26.3: EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, SPAWNER, LOAD }
