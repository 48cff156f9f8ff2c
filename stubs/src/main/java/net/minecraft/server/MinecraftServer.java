// Stand-in for Minecraft 26.3: MinecraftServer.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class MinecraftServer {
  private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);
  private final PlayerList playerList = new PlayerList(this);
  private final GameRules gameRules = new GameRules();
  private final RecipeManager recipeManager = new RecipeManager();

  /**
   * The task runs at once on the calling thread, while Minecraft's server queues tasks sent from
   * other threads to its own thread.
   */
  public void execute(Runnable task) { task.run(); }
  public ServerLevel overworld() { return overworld; }
  public PlayerList getPlayerList() { return playerList; }
  public GameRules getGameRules() { return gameRules; }
  public RecipeManager getRecipeManager() { return recipeManager; }
  /**
   * This is always empty here, while Minecraft's server returns its filled registries.
   */
  public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
  public void tick() { overworld.tick(); }
}
