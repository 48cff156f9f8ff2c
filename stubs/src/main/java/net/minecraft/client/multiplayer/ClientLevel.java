// Stand-in for Minecraft 26.3: ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.*;

public class ClientLevel extends Level {
  private final GameRules gameRules = new GameRules();

  public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

  @Override public GameRules getGameRules() { return gameRules; }

  @Override public List<Player> players() {
    List<Player> players = new ArrayList<>();
    for (Entity entity : getEntities()) if (entity instanceof Player player) players.add(player);
    return players;
  }

  @Override public boolean addFreshEntity(Entity entity) { return false; }

  /**
   * Stores the entity before posting the join event and ignores cancelling; NeoForge posts first
   * and skips a cancelled entity.
   */
  public void addEntity(Entity entity) {
    Entity old = entities.get(entity.getId());
    if (old != null) old.remove(Entity.RemovalReason.DISCARDED);
    entity.setLevel(this);
    entities.put(entity.getId(), entity);
    NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
  }

  @Override public void onEntityRemoved(Entity entity) {
    if (entities.remove(entity.getId(), entity)) NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
  }
}
