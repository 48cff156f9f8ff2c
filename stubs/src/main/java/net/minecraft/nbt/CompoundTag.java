// Stand-in for Minecraft 26.3: CompoundTag.
package net.minecraft.nbt;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public final class CompoundTag implements Tag {
  public static final Codec<CompoundTag> CODEC = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag input) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input)); }
    public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
      return ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + input);
    }
  };

  private final Map<String, Tag> tags = new LinkedHashMap<>();

  public byte getId() { return TAG_COMPOUND; }
  public Tag put(String key, Tag value) { return tags.put(key, value); }
  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public Tag remove(String key) { return tags.remove(key); }
  public Set<String> keySet() { return tags.keySet(); }
  public int size() { return tags.size(); }
  public boolean isEmpty() { return tags.isEmpty(); }

  public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
  public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }
  public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
  public void putDouble(String key, double v) { put(key, DoubleTag.valueOf(v)); }
  public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
  public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

  private Optional<Tag> opt(String key) { return Optional.ofNullable(tags.get(key)); }
  public Optional<Integer> getInt(String key) { return opt(key).flatMap(Tag::asInt); }
  public Optional<Long> getLong(String key) { return opt(key).flatMap(Tag::asLong); }
  public Optional<Float> getFloat(String key) { return opt(key).flatMap(Tag::asFloat); }
  public Optional<Double> getDouble(String key) { return opt(key).flatMap(Tag::asDouble); }
  public Optional<Boolean> getBoolean(String key) { return opt(key).flatMap(Tag::asBoolean); }
  public Optional<String> getString(String key) { return opt(key).flatMap(Tag::asString); }
  public Optional<CompoundTag> getCompound(String key) { return opt(key).flatMap(Tag::asCompound); }
  public Optional<ListTag> getList(String key) { return opt(key).flatMap(Tag::asList); }
  public int getIntOr(String key, int def) { return getInt(key).orElse(def); }
  public long getLongOr(String key, long def) { return getLong(key).orElse(def); }
  public boolean getBooleanOr(String key, boolean def) { return getBoolean(key).orElse(def); }
  public String getStringOr(String key, String def) { return getString(key).orElse(def); }
  public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
  public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

  public <T> void store(String key, Codec<T> codec, T value) { store(key, codec, NbtOps.INSTANCE, value); }
  public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) { put(key, codec.encodeStart(ops, value).getOrThrow()); }
  public <T> Optional<T> read(String key, Codec<T> codec) { return read(key, codec, NbtOps.INSTANCE); }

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
  public Optional<CompoundTag> asCompound() { return Optional.of(this); }
  @Override
  public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && tags.equals(c.tags); }
  @Override
  public int hashCode() { return tags.hashCode(); }
  @Override
  public String toString() { return tags.entrySet().stream().map(e -> StringTag.quote(e.getKey()) + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}")); }
}
