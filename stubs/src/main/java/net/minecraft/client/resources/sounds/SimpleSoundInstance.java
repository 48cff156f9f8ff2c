// Stand-in for Minecraft 26.3: SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.*;

public class SimpleSoundInstance implements SoundInstance {
  private final Identifier identifier;
  private final SoundSource source;
  private final float volume, pitch;
  public final double x, y, z;

  public SimpleSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, double x, double y, double z) {
    this.identifier = event.location();
    this.source = source;
    this.volume = volume;
    this.pitch = pitch;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override public Identifier getIdentifier() { return identifier; }
  @Override public SoundSource getSource() { return source; }
  @Override public float getVolume() { return volume; }
  @Override public float getPitch() { return pitch; }
}
