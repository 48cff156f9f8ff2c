// Stand-in for Minecraft 26.3: ListTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public final class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list = new ArrayList<>();

  public byte getId() { return TAG_LIST; }
  public int size() { return list.size(); }
  public Tag get(int i) { return list.get(i); }
  public Tag set(int i, Tag tag) { return list.set(i, tag); }
  public void add(int i, Tag tag) { list.add(i, tag); }
  public Tag remove(int i) { return list.remove(i); }
  public Optional<CompoundTag> getCompound(int i) { return i >= 0 && i < size() ? get(i).asCompound() : Optional.empty(); }
  public CompoundTag getCompoundOrEmpty(int i) { return getCompound(i).orElseGet(CompoundTag::new); }

  public void write(DataOutput out) throws IOException {
    byte type = list.isEmpty() ? TAG_END : list.getFirst().getId();
    if (list.stream().anyMatch(t -> t.getId() != list.getFirst().getId())) type = TAG_COMPOUND;
    out.writeByte(type);
    out.writeInt(list.size());
    for (Tag t : list) {
      if (type == TAG_COMPOUND && !(t instanceof CompoundTag)) {
        CompoundTag wrapper = new CompoundTag();
        wrapper.put("", t);
        t = wrapper;
      }
      t.write(out);
    }
  }

  public ListTag copy() {
    ListTag copy = new ListTag();
    list.forEach(t -> copy.add(t.copy()));
    return copy;
  }

  @Override
  public Optional<ListTag> asList() { return Optional.of(this); }
  @Override
  public String toString() { return list.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]")); }
}
