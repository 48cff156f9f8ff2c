// Stand-in for Minecraft 26.3: InputConstants.
package com.mojang.blaze3d.platform;

import java.util.*;
import net.minecraft.network.chat.*;

public final class InputConstants {
  public static final Key UNKNOWN = Type.KEYBOARD.getOrCreate(-1);
  private static final Set<Integer> DOWN = new HashSet<>();

  public static boolean isKeyDown(int key) { return DOWN.contains(key); }
  public static void press(int key) { DOWN.add(key); }
  public static void release(int key) { DOWN.remove(key); }
  public static void releaseAll() { DOWN.clear(); }

  public enum Type {
    KEYBOARD, MOUSE;
    public Key getOrCreate(int value) { return new Key(this, value); }
  }

  public record Key(Type getType, int getValue) {
    /**
     * Names are plain "Key N" text here, unlike the game's translated key names.
     */
    public Component getDisplayName() { return Component.literal((getType == Type.MOUSE ? "Button " : "Key ") + getValue); }
  }
}
