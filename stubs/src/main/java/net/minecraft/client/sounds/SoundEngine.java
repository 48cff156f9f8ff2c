// Stand-in for Minecraft 26.3: SoundEngine.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundEngine {
  private final List<Played> played = new ArrayList<>();

  /**
   * Records each sound instead of playing audio, unlike Minecraft.
   */
  public void play(SoundInstance sound) { played.add(new Played(sound.getIdentifier(), sound.getSource(), calculateVolume(sound))); }
  private float calculateVolume(SoundInstance sound) { return Math.clamp(sound.getVolume(), 0.0F, 1.0F); }
  public List<Played> played() { return played; }

  public record Played(Identifier id, SoundSource source, float volume) {}
}
