// Stand-in for Minecraft 26.3: SoundSource.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
