// Stand-in for Minecraft 26.3: NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
  public static final NbtOps INSTANCE = new NbtOps();

  private NbtOps() {}

  public Tag empty() { return EndTag.INSTANCE; }
  public Tag createNumeric(Number n) { return DoubleTag.valueOf(n.doubleValue()); }
  public Tag createByte(byte v) { return ByteTag.valueOf(v); }
  public Tag createShort(short v) { return ShortTag.valueOf(v); }
  public Tag createInt(int v) { return IntTag.valueOf(v); }
  public Tag createLong(long v) { return LongTag.valueOf(v); }
  public Tag createFloat(float v) { return FloatTag.valueOf(v); }
  public Tag createDouble(double v) { return DoubleTag.valueOf(v); }
  public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }
  public Tag createString(String v) { return StringTag.valueOf(v); }

  public Tag createList(Stream<Tag> values) {
    ListTag list = new ListTag();
    values.forEach(list::add);
    return list;
  }

  public Tag createMap(Map<Tag, Tag> entries) {
    CompoundTag tag = new CompoundTag();
    entries.forEach((k, v) -> tag.put(k.asString().orElseGet(k::toString), v));
    return tag;
  }

  private static <R> DataResult<R> check(Optional<R> value, String what, Tag t) { return value.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Not a " + what + ": " + t)); }
  public DataResult<Number> getNumberValue(Tag t) { return check(t.asNumber(), "number", t); }
  public DataResult<String> getStringValue(Tag t) { return check(t.asString(), "string", t); }
  public DataResult<Stream<Tag>> getStream(Tag t) { return check(t.asList().map(ListTag::stream), "list", t); }

  public DataResult<Map<Tag, Tag>> getMap(Tag t) {
    return check(t.asCompound().map(c -> {
      Map<Tag, Tag> map = new LinkedHashMap<>();
      c.keySet().forEach(k -> map.put(StringTag.valueOf(k), c.get(k)));
      return map;
    }), "map", t);
  }

  @SuppressWarnings("unchecked")
  public <U> U convertTo(DynamicOps<U> out, Tag t) {
    if (out == this) return (U) t;
    return switch (t) {
      case ByteTag b -> out.createByte(b.value());
      case ShortTag s -> out.createShort(s.value());
      case IntTag i -> out.createInt(i.value());
      case LongTag l -> out.createLong(l.value());
      case FloatTag f -> out.createFloat(f.value());
      case DoubleTag d -> out.createDouble(d.value());
      case StringTag s -> out.createString(s.value());
      case ListTag l -> out.createList(l.stream().map(e -> convertTo(out, e)));
      case CompoundTag c -> {
        Map<U, U> map = new LinkedHashMap<>();
        c.keySet().forEach(k -> map.put(out.createString(k), convertTo(out, c.get(k))));
        yield out.createMap(map);
      }
      default -> out.empty();
    };
  }

  @Override
  public String toString() { return "NBT"; }
}
