// Stand-in for Minecraft 26.3: SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public interface SoundInstance {
  Identifier getIdentifier();
  SoundSource getSource();
  float getVolume();
}
