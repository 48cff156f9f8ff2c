// Stand-in for Minecraft 26.3: PlainTextContents.
package net.minecraft.network.chat.contents;

public record PlainTextContents(String text) implements net.minecraft.network.chat.ComponentContents {
  public String resolveText() { return text; }
}
