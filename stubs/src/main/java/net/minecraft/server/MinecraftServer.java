// Stand-in for Minecraft 26.3: MinecraftServer.
package net.minecraft.server;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class MinecraftServer {
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList(this);
  private final GameRules gameRules = new GameRules();
  private final RecipeManager recipeManager = new RecipeManager();
  private long tickCount;

  public MinecraftServer() {
    levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
  }

  public void execute(Runnable task) { task.run(); }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
  public PlayerList getPlayerList() { return playerList; }
  public GameRules getGameRules() { return gameRules; }
  public RecipeManager getRecipeManager() { return recipeManager; }
  public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

  public void tick() {
    tickCount++;
    for (ServerLevel level : levels.values()) level.tick();
  }
}
