// Stand-in for NeoForge: KeyModifier.
package net.neoforged.neoforge.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

public enum KeyModifier {
  CONTROL(341, 345), SHIFT(340, 344), ALT(342, 346), NONE(-1, -1);

  private final int left, right;

  KeyModifier(int left, int right) { this.left = left; this.right = right; }

  public boolean isActive(KeyConflictContext context) {
    return this == NONE || InputConstants.isKeyDown(left) || InputConstants.isKeyDown(right);
  }
}
