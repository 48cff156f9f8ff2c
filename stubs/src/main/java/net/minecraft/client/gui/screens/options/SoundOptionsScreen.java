// Stand-in for Minecraft 26.3: SoundOptionsScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;

public class SoundOptionsScreen extends Screen {
  public SoundOptionsScreen(Screen lastScreen, Options options) { super(Component.translatable("options.sounds.title")); }

  /**
   * Adds an empty list, without the game's sound sliders.
   */
  protected void init() { addRenderableWidget(new OptionsList(0, 32, width, height - 64)); }
}
