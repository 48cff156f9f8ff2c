// Stand-in for Minecraft 26.3: PlayerList.
package net.minecraft.server.players;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();

  public PlayerList(MinecraftServer server) { this.server = server; }

  /**
   * This returns a copy, while Minecraft returns its live player list.
   */
  public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

  public void placeNewPlayer(Connection connection, ServerPlayer player) {
    ServerGamePacketListenerImpl listener = new ServerGamePacketListenerImpl(server, connection, player);
    players.add(player);
    sendLogin(player);
    player.level().addNewPlayer(player);
    player.initMenu(player.inventoryMenu);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(listener, listener, server);
  }

  private static void sendLogin(ServerPlayer player) {
    player.connection.send(new GamePacketTypes.Login(player.getId(), player.getUUID(), player.level().dimension().identifier(),
        player.gameMode().ordinal(), player.getX(), player.getY(), player.getZ()));
  }

  public ServerPlayer respawn(ServerPlayer old, boolean alive) {
    ServerLevel level = old.level();
    ServerPlayer fresh = new ServerPlayer(server, level);
    fresh.setUUID(old.getUUID());
    fresh.setId(old.getId());
    fresh.restoreFrom(old, alive);
    NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !alive));
    ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, alive);
    old.remove(Entity.RemovalReason.DISCARDED);
    fresh.connection = old.connection;
    fresh.connection.player = fresh;
    // The new player always stays at the old spot in the same level here, while Minecraft moves a
    // dead player to their respawn point, possibly in another dimension.
    fresh.snapTo(old.getX(), old.getY(), old.getZ(), old.getYRot(), old.getXRot());
    players.set(players.indexOf(old), fresh);
    sendLogin(fresh);
    level.addNewPlayer(fresh);
    fresh.initMenu(fresh.inventoryMenu);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, false));
    ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
    return fresh;
  }
}
