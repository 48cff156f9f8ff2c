// Stand-in for Minecraft 26.3: TagValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public record TagValueInput(HolderLookup.Provider lookup, CompoundTag input) implements ValueInput {
  /**
   * Takes no problem reporter here; the game's create also takes one, and its reads report
   * failures to it.
   */
  public static ValueInput create(HolderLookup.Provider lookup, CompoundTag tag) { return new TagValueInput(lookup, tag); }

  public <T> Optional<T> read(String key, Codec<T> codec) { return input.read(key, codec, lookup.createSerializationContext(NbtOps.INSTANCE)); }
  public Optional<ValueInput> child(String key) { return input.get(key) instanceof CompoundTag c ? Optional.of(new TagValueInput(lookup, c)) : Optional.empty(); }
  public Optional<String> getString(String key) { return input.getString(key); }
  public boolean getBooleanOr(String key, boolean def) { return input.getBooleanOr(key, def); }
  public double getDoubleOr(String key, double def) { return input.get(key) instanceof NumericTag n ? n.box().doubleValue() : def; }
  public float getFloatOr(String key, float def) { return input.get(key) instanceof NumericTag n ? n.box().floatValue() : def; }
}
