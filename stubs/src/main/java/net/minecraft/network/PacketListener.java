// Stand-in for Minecraft 26.3: PacketListener.
package net.minecraft.network;

public interface PacketListener {}
