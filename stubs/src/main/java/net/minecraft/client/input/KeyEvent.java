// Stand-in for Minecraft 26.3: KeyEvent.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {}
