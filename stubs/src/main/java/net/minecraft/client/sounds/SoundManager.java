// Stand-in for Minecraft 26.3: SoundManager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.*;

public class SoundManager {
  private final SoundEngine soundEngine = new SoundEngine();

  public void play(SoundInstance sound) { soundEngine.play(sound); }
  public SoundEngine soundEngine() { return soundEngine; }
}
