// Stand-in for Minecraft 26.3: KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.settings.*;

public class KeyMapping {
  private static final List<KeyMapping> ALL = new ArrayList<>();
  private final String name;
  private final InputConstants.Key key;
  private boolean isDown;
  private int clickCount;
  private KeyConflictContext conflictContext = KeyConflictContext.UNIVERSAL;

  public KeyMapping(String name, int keyCode, Category category) {
    this.name = name; key = InputConstants.Type.KEYBOARD.getOrCreate(keyCode); ALL.add(this);
  }

  public static void click(InputConstants.Key key) { for (KeyMapping m : ALL) if (m.key.equals(key) && m.conflictContext.isActive()) m.clickCount++; }
  public static void set(InputConstants.Key key, boolean down) { for (KeyMapping m : ALL) if (m.key.equals(key)) m.isDown = down; }
  public static void releaseAll() { for (KeyMapping m : ALL) m.isDown = false; }

  public String getName() { return name; }
  public InputConstants.Key getKey() { return key; }
  public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
  public boolean isDown() { return isDown && conflictContext.isActive(); }
  public boolean matches(KeyEvent e) { return key.getType() == InputConstants.Type.KEYBOARD && key.getValue() == e.key(); }
  public boolean matchesMouse(MouseButtonEvent e) { return key.getType() == InputConstants.Type.MOUSE && key.getValue() == e.button(); }
  public Component getTranslatedKeyMessage() { return key.getDisplayName(); }
  public KeyConflictContext getKeyConflictContext() { return conflictContext; }
  public void setKeyConflictContext(KeyConflictContext context) { conflictContext = context; }
  /**
   * Always NONE here, while NeoForge keeps a modifier per mapping that players can set.
   */
  public KeyModifier getKeyModifier() { return KeyModifier.NONE; }

  public record Category(Identifier id) {
    public static Category register(Identifier id) { return new Category(id); }
  }
}
