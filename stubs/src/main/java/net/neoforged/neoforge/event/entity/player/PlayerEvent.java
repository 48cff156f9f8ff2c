// Stand-in for NeoForge: PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class PlayerEvent extends EntityEvent {
  protected PlayerEvent(Player player) { super(player); }

  @Override public Player getEntity() { return (Player) super.getEntity(); }

  public static class Clone extends PlayerEvent {
    private final Player original;
    private final boolean wasDeath;

    public Clone(Player newPlayer, Player original, boolean wasDeath) { super(newPlayer); this.original = original; this.wasDeath = wasDeath; }

    public Player getOriginal() { return original; }
    public boolean isWasDeath() { return wasDeath; }
  }

  /**
   * Drops endConquered; NeoForge exposes isEndConquered().
   */
  public static class PlayerRespawnEvent extends PlayerEvent { public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); } }
  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
}
