// Stand-in for Minecraft 26.3: MouseButtonEvent.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
  public int button() { return buttonInfo.button(); }
  public int modifiers() { return buttonInfo.modifiers(); }
  public boolean hasShiftDown() { return (buttonInfo.modifiers() & 1) != 0; }
}
