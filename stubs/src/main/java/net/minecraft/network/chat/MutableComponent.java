// Stand-in for Minecraft 26.3: MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
  private final ComponentContents contents;
  private Style style = Style.EMPTY;

  private MutableComponent(ComponentContents contents) { this.contents = contents; }

  public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents); }
  public ComponentContents getContents() { return contents; }
  public Style getStyle() { return style; }
  /**
   * Keeps only the colour and drops the old style, where the game merges the formatting into it.
   */
  public MutableComponent withStyle(ChatFormatting format) { style = new Style(format.getColor()); return this; }

  @Override
  public boolean equals(Object o) { return o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style); }
  @Override
  public int hashCode() { return contents.hashCode() * 31 + style.hashCode(); }
}
