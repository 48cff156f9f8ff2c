// Stand-in for Minecraft 26.3: MouseButtonEvent.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
  public boolean hasShiftDown() { return (modifiers & 1) != 0; }
}
