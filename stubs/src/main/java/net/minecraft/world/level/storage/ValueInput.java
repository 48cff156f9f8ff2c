// Stand-in for Minecraft 26.3: ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;

public interface ValueInput {
  <T> Optional<T> read(String key, Codec<T> codec);
  Optional<ValueInput> child(String key);
  Optional<Integer> getInt(String key);
  Optional<String> getString(String key);
  int getIntOr(String key, int def);
  long getLongOr(String key, long def);
  boolean getBooleanOr(String key, boolean def);
  String getStringOr(String key, String def);
  double getDoubleOr(String key, double def);
  float getFloatOr(String key, float def);
}
