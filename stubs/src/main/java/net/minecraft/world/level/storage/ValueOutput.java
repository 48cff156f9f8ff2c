// Stand-in for Minecraft 26.3: ValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
  <T> void store(String key, Codec<T> codec, T value);
  void putInt(String key, int value);
  void putBoolean(String key, boolean value);
  void putString(String key, String value);
  void putDouble(String key, double value);
  void putFloat(String key, float value);
}
