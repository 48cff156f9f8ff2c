// Stand-in for Minecraft 26.3: NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;
import java.util.*;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
  public static final NbtOps INSTANCE = new NbtOps();

  private NbtOps() {}

  public Tag empty() { return EndTag.INSTANCE; }
  public Tag createString(String v) { return StringTag.valueOf(v); }

  public Tag createNumeric(Number n) {
    return switch (n) {
      case Byte b -> ByteTag.valueOf(b);
      case Integer i -> IntTag.valueOf(i);
      case Long l -> LongTag.valueOf(l);
      case Float f -> FloatTag.valueOf(f);
      // Short and any other Number become a DoubleTag here, where the game makes a ShortTag for
      // Short.
      default -> DoubleTag.valueOf(n.doubleValue());
    };
  }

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

  @SuppressWarnings("unchecked")
  public <U> U convertTo(DynamicOps<U> out, Tag t) {
    if (out == this) return (U) t;
    return switch (t) {
      case NumericTag n -> out.createNumeric(n.box());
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
}
