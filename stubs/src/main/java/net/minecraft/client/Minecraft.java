// Stand-in for Minecraft 26.3: Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.sounds.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
  public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
  private static Minecraft instance;
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public ClientPacketListener connection;
  public final Options options = new Options();
  public final Font font = new Font();
  public final Gui gui = new Gui();
  public final MouseHandler mouseHandler = new MouseHandler(this);
  public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
  private final SoundManager soundManager = new SoundManager();

  public static Minecraft getInstance() { return instance != null ? instance : start(); }

  public static Minecraft start() {
    InputConstants.releaseAll();
    return instance = new Minecraft();
  }

  public ClientPacketListener getConnection() { return connection; }
  public SoundManager getSoundManager() { return soundManager; }
  /**
   * Runs the task at once, while the game queues tasks sent from other threads for its main
   * thread.
   */
  public void execute(Runnable task) { task.run(); }

  /**
   * The old screen gets no removed() call here, unlike the game.
   */
  public void setScreen(Screen screen) {
    gui.setScreen(screen);
    if (screen == null) return;
    KeyMapping.releaseAll();
    screen.init(this, GUI_WIDTH, GUI_HEIGHT);
  }

  public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre()); NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

  public GuiGraphicsExtractor extractFrame() {
    GuiGraphicsExtractor g = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
    if (gui.screen() != null) gui.screen().extract(g, (int) mouseHandler.xpos(), (int) mouseHandler.ypos(), 0.0F);
    return g;
  }
}
