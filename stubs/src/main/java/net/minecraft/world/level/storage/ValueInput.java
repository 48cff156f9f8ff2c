// Stand-in for Minecraft 26.3: ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
  <T> Optional<T> read(String key, Codec<T> codec);
  Optional<ValueInput> child(String key);
  Optional<String> getString(String key);
  boolean getBooleanOr(String key, boolean def);
  double getDoubleOr(String key, double def);
  float getFloatOr(String key, float def);
}
