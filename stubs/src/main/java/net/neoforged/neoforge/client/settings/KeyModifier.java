// Stand-in for NeoForge: KeyModifier.
package net.neoforged.neoforge.client.settings;

import com.mojang.blaze3d.platform.*;

public enum KeyModifier {
  SHIFT, CONTROL, ALT, NONE;

  // Key codes: left Shift, Control, Alt are 340..342; the right ones 344..346.
  public boolean isActive(KeyConflictContext context) { return this == NONE || InputConstants.isKeyDown(340 + ordinal()) || InputConstants.isKeyDown(344 + ordinal()); }
}
