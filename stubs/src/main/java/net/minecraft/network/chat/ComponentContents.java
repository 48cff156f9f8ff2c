// Stand-in for Minecraft 26.3: ComponentContents.
package net.minecraft.network.chat;

public interface ComponentContents {
  String resolveText();
}
