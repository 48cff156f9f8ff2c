// Stand-in for Minecraft 26.3: PlainTextContents.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {
  public static final PlainTextContents EMPTY = new PlainTextContents("");

  public String resolveText() { return text; }
}
