// Stand-in for Minecraft 26.3: Component.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.*;

public interface Component {
  ComponentContents getContents();
  Style getStyle();
  List<Component> getSiblings();

  default String getString() {
    StringBuilder out = new StringBuilder(getContents().resolveText());
    getSiblings().forEach(s -> out.append(s.getString()));
    return out.toString();
  }

  default MutableComponent copy() {
    MutableComponent copy = MutableComponent.create(getContents()).setStyle(getStyle());
    getSiblings().forEach(copy::append);
    return copy;
  }

  static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }
  static MutableComponent literal(String text) { return MutableComponent.create(new PlainTextContents(text)); }
  static MutableComponent translatable(String key) { return translatable(key, new Object[0]); }

  static MutableComponent translatable(String key, Object... args) {
    Object[] kept = args.clone();
    for (int i = 0; i < kept.length; i++)
      if (!(kept[i] instanceof Component || kept[i] instanceof String || kept[i] instanceof Number || kept[i] instanceof Boolean)) kept[i] = String.valueOf(kept[i]);
    return MutableComponent.create(new TranslatableContents(key, null, kept));
  }
}
