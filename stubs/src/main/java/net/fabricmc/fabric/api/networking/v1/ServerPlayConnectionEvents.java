// Stand-in for Fabric API: ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
  public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
      ls -> (h, s, m) -> { for (var l : ls) l.onPlayReady(h, s, m); });

  public interface Join { void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server); }
}
