// Stand-in for Minecraft 26.3: ChatFormatting (only the formats the mod names).
package net.minecraft;

public enum ChatFormatting {
  GRAY(0xAAAAAA);

  private final Integer color;

  ChatFormatting(Integer color) { this.color = color; }

  public Integer getColor() { return color; }
}
