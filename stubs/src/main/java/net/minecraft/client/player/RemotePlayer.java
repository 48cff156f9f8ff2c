// Stand-in for Minecraft 26.3: RemotePlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/**
 * Takes no GameProfile, unlike Minecraft's RemotePlayer constructor.
 */
public class RemotePlayer extends Player {
  public RemotePlayer(ClientLevel level) { super(level); }
}
