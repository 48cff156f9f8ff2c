// Stand-in for NeoForge: KeyModifier.
package net.neoforged.neoforge.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

public enum KeyModifier {
  CONTROL(341), SHIFT(340), ALT(342), NONE(-1);

  private final int key;

  KeyModifier(int key) { this.key = key; }

  // The right-hand key is the left one + 4.
  public boolean isActive(KeyConflictContext context) { return this == NONE || InputConstants.isKeyDown(key) || InputConstants.isKeyDown(key + 4); }
}
