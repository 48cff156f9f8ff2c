// Stand-in for Minecraft 26.3: CompoundTag.
package net.minecraft.nbt;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import java.io.*;
import java.util.*;
import standin.TagCodec;

public final class CompoundTag implements Tag {
  public static final Codec<CompoundTag> CODEC = new TagCodec<>(c -> c, t -> (CompoundTag) t);

  /**
   * A LinkedHashMap keeps keys in insertion order for iteration and writing; the game's
   * CompoundTag promises no order.
   */
  private final Map<String, Tag> tags = new LinkedHashMap<>();

  public byte getId() { return TAG_COMPOUND; }
  public Tag put(String key, Tag value) { return tags.put(key, value); }
  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public Tag remove(String key) { return tags.remove(key); }
  public Set<String> keySet() { return tags.keySet(); }
  public boolean isEmpty() { return tags.isEmpty(); }

  public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
  public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }
  public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
  public void putDouble(String key, double v) { put(key, DoubleTag.valueOf(v)); }
  public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
  public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

  public Optional<String> getString(String key) { return get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
  public String getStringOr(String key, String def) { return getString(key).orElse(def); }
  public int getIntOr(String key, int def) { return get(key) instanceof NumericTag n ? n.intValue() : def; }
  public long getLongOr(String key, long def) { return get(key) instanceof NumericTag n ? n.box().longValue() : def; }
  public boolean getBooleanOr(String key, boolean def) { return get(key) instanceof NumericTag n ? n.box().byteValue() != 0 : def; }
  public CompoundTag getCompoundOrEmpty(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getListOrEmpty(String key) { return get(key) instanceof ListTag l ? l : new ListTag(); }

  public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) { put(key, codec.encodeStart(ops, value).getOrThrow()); }

  public <T> Optional<T> read(String key, Codec<T> codec, DynamicOps<Tag> ops) {
    Tag tag = get(key);
    return tag == null ? Optional.empty() : codec.parse(ops, tag).resultOrPartial(e -> LogUtils.getLogger().error("Failed to read field ({}={}): {}", key, tag, e));
  }

  public CompoundTag copy() {
    CompoundTag copy = new CompoundTag();
    tags.forEach((k, v) -> copy.put(k, v.copy()));
    return copy;
  }

  public void write(DataOutput out) throws IOException {
    for (Map.Entry<String, Tag> e : tags.entrySet()) {
      out.writeByte(e.getValue().getId());
      out.writeUTF(e.getKey());
      e.getValue().write(out);
    }
    out.writeByte(TAG_END);
  }

  @Override
  public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
  @Override
  public int hashCode() { return tags.hashCode(); }
  @Override
  public String toString() { return tags.toString(); }
}
