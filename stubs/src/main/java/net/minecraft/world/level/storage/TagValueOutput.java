// Stand-in for Minecraft 26.3: TagValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public class TagValueOutput implements ValueOutput {
  private final DynamicOps<Tag> ops;
  private final CompoundTag output;

  TagValueOutput(DynamicOps<Tag> ops, CompoundTag output) { this.ops = ops; this.output = output; }

  public static TagValueOutput createWithContext(HolderLookup.Provider provider) { return new TagValueOutput(provider.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()); }
  public CompoundTag buildResult() { return output; }

  public <T> void store(String key, Codec<T> codec, T value) {
    codec.encodeStart(ops, value).ifSuccess(tag -> output.put(key, tag))
      .ifError(e -> LogUtils.getLogger().error("Failed to encode value '{}' to field '{}': {}", value, key, e.message()));
  }

  public void putInt(String key, int value) { output.putInt(key, value); }
  public void putLong(String key, long value) { output.putLong(key, value); }
  public void putBoolean(String key, boolean value) { output.putBoolean(key, value); }
  public void putString(String key, String value) { output.putString(key, value); }
  public void putDouble(String key, double value) { output.putDouble(key, value); }
  public void putFloat(String key, float value) { output.putFloat(key, value); }
  public void discard(String key) { output.remove(key); }
  public boolean isEmpty() { return output.isEmpty(); }

  public ValueOutput child(String key) {
    CompoundTag child = new CompoundTag();
    output.put(key, child);
    return new TagValueOutput(ops, child);
  }
}
