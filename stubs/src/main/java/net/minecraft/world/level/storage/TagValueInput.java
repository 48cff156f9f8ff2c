// Stand-in for Minecraft 26.3: TagValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public class TagValueInput implements ValueInput {
  private final HolderLookup.Provider lookup;
  private final CompoundTag input;

  TagValueInput(HolderLookup.Provider lookup, CompoundTag input) { this.lookup = lookup; this.input = input; }

  public static ValueInput create(HolderLookup.Provider lookup, CompoundTag tag) { return new TagValueInput(lookup, tag); }

  public <T> Optional<T> read(String key, Codec<T> codec) { return input.read(key, codec, lookup.createSerializationContext(NbtOps.INSTANCE)); }
  public Optional<ValueInput> child(String key) { return input.getCompound(key).map(c -> new TagValueInput(lookup, c)); }
  public Optional<Integer> getInt(String key) { return input.getInt(key); }
  public Optional<String> getString(String key) { return input.getString(key); }
  public int getIntOr(String key, int def) { return input.getIntOr(key, def); }
  public long getLongOr(String key, long def) { return input.getLongOr(key, def); }
  public boolean getBooleanOr(String key, boolean def) { return input.getBooleanOr(key, def); }
  public String getStringOr(String key, String def) { return input.getStringOr(key, def); }
  public double getDoubleOr(String key, double def) { return input.getDouble(key).orElse(def); }
  public float getFloatOr(String key, float def) { return input.getFloat(key).orElse(def); }
}
