// Stand-in for Minecraft 26.3: Style (the colour only).
package net.minecraft.network.chat;

public record Style(Integer color) {
  public static final Style EMPTY = new Style(null);
}
