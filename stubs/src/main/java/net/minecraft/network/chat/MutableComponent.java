// Stand-in for Minecraft 26.3: MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
  private final ComponentContents contents;
  private final List<Component> siblings = new ArrayList<>();
  private Style style = Style.EMPTY;

  private MutableComponent(ComponentContents contents) { this.contents = contents; }

  public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents); }

  public ComponentContents getContents() { return contents; }
  public Style getStyle() { return style; }
  public List<Component> getSiblings() { return siblings; }
  public MutableComponent setStyle(Style style) { this.style = style; return this; }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  public MutableComponent append(String text) { return append(Component.literal(text)); }
  public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

  public MutableComponent withStyle(ChatFormatting... formats) {
    for (ChatFormatting f : formats) style = style.applyFormat(f);
    return this;
  }

  @Override
  public boolean equals(Object o) { return o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style) && siblings.equals(c.siblings); }
  @Override
  public int hashCode() { return Objects.hash(contents, style, siblings); }
  @Override
  public String toString() { return "component{" + contents + (siblings.isEmpty() ? "" : ", siblings=" + siblings) + (style.isEmpty() ? "" : ", " + style) + "}"; }
}
