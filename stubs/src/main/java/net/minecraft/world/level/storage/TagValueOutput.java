// Stand-in for Minecraft 26.3: TagValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public record TagValueOutput(DynamicOps<Tag> ops, CompoundTag buildResult) implements ValueOutput {
  public static TagValueOutput createWithContext(HolderLookup.Provider provider) { return new TagValueOutput(provider.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()); }

  public <T> void store(String key, Codec<T> codec, T value) {
    // Errors are logged here; Minecraft's TagValueOutput reports them to its ProblemReporter.
    codec.encodeStart(ops, value).resultOrPartial(e -> LogUtils.getLogger().error("Failed to encode value '{}' to field '{}': {}", value, key, e))
      .ifPresent(tag -> buildResult.put(key, tag));
  }

  public void putInt(String key, int value) { buildResult.putInt(key, value); }
  public void putBoolean(String key, boolean value) { buildResult.putBoolean(key, value); }
  public void putString(String key, String value) { buildResult.putString(key, value); }
  public void putDouble(String key, double value) { buildResult.putDouble(key, value); }
  public void putFloat(String key, float value) { buildResult.putFloat(key, value); }
}
