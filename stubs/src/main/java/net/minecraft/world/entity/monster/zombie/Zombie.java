// Stand-in for Minecraft 26.3: Zombie.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Adds no zombie behavior here.
 */
public class Zombie extends Mob {
  public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
}
