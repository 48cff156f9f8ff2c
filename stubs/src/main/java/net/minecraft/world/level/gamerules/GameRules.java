// Stand-in for Minecraft 26.3: GameRules.
package net.minecraft.world.level.gamerules;

import java.util.*;

public final class GameRules {
  public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>("keep_inventory", false);
  public static final GameRule<Boolean> ENTITY_DROPS = new GameRule<>("entity_drops", true);
  private final Map<GameRule<?>, Object> values = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
  public <T> void set(GameRule<T> rule, T value) { values.put(rule, value); }
}
