// Stand-in for Minecraft 26.3: Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color) {
  public static final Style EMPTY = new Style(null);

  public TextColor getColor() { return color; }
  public boolean isEmpty() { return color == null; }
  public Style withColor(TextColor c) { return new Style(c); }
  public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
  public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.RESET ? EMPTY : f.isColor() ? withColor(TextColor.fromLegacyFormat(f)) : this; }
}
