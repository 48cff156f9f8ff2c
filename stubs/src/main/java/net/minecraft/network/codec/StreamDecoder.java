// Stand-in for Minecraft 26.3: StreamDecoder.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
  T decode(I buffer);
}
