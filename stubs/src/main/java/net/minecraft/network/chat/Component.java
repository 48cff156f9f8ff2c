// Stand-in for Minecraft 26.3: Component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public interface Component {
  ComponentContents getContents();
  Style getStyle();
  /**
   * Only the contents' text; the game also appends siblings.
   */
  default String getString() { return getContents().resolveText(); }

  static MutableComponent empty() { return literal(""); }
  static MutableComponent literal(String text) { return MutableComponent.create(new PlainTextContents(text)); }
  static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, args)); }
}
