// Stand-in for NeoForge: KeyConflictContext.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.*;

public enum KeyConflictContext {
  UNIVERSAL, GUI, IN_GAME;

  public boolean isActive() { return this == UNIVERSAL || (Minecraft.getInstance().gui.screen() != null) == (this == GUI); }
}
