// Stand-in for Minecraft 26.3: KeyboardHandler.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.client.input.*;

public class KeyboardHandler {
  private final Minecraft minecraft;

  public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

  public void keyPress(int key) {
    InputConstants.press(key);
    InputConstants.Key k = InputConstants.Type.KEYBOARD.getOrCreate(key);
    if (minecraft.gui.screen() != null) minecraft.gui.screen().keyPressed(new KeyEvent(key, 0, modifiers()));
    else { KeyMapping.set(k, true); KeyMapping.click(k); }
  }

  public void keyRelease(int key) {
    InputConstants.release(key);
    KeyMapping.set(InputConstants.Type.KEYBOARD.getOrCreate(key), false);
  }

  // Shift, Control, Alt bits (key codes: see KeyModifier).
  static int modifiers() {
    int bits = 0;
    // Rebuilt from held keys, whereas GLFW's own modifier bits also carry Super and lock keys.
    for (int i = 0; i < 3; i++) if (InputConstants.isKeyDown(340 + i) || InputConstants.isKeyDown(344 + i)) bits |= 1 << i;
    return bits;
  }
}
