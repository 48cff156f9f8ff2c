// Stand-in for Minecraft 26.3: SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public record SimpleSoundInstance(SoundEvent event, SoundSource getSource, float getVolume, float pitch, double x, double y, double z) implements SoundInstance {
  public Identifier getIdentifier() { return event.location(); }
}
