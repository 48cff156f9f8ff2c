// Stand-in for Minecraft 26.3: ListTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
  public byte getId() { return TAG_LIST; }

  public void write(DataOutput out) throws IOException {
    // A list of mixed types is written as compounds, wrapping each non-compound under the key "".
    byte type = stream().map(Tag::getId).distinct().count() > 1 ? TAG_COMPOUND : isEmpty() ? TAG_END : getFirst().getId();
    out.writeByte(type);
    out.writeInt(size());
    for (Tag t : this) {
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
    forEach(t -> copy.add(t.copy()));
    return copy;
  }
}
