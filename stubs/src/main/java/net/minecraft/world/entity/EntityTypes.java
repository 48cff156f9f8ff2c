// Stand-in for Minecraft 26.3: EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Registers entity types by name. The husk, drowned and zombie villager types all build plain
 * Zombie objects, unlike Minecraft's own subclasses. The player type has no factory.
 */
public final class EntityTypes {
  public static final EntityType<Player> PLAYER = register("player", null);
  public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);
  public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new);
  public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new);
  public static final EntityType<Zombie> HUSK = register("husk", Zombie::new);
  public static final EntityType<Zombie> DROWNED = register("drowned", Zombie::new);
  public static final EntityType<Zombie> ZOMBIE_VILLAGER = register("zombie_villager", Zombie::new);
  public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new);

  private EntityTypes() {}

  private static <T extends Entity> EntityType<T> register(String name, EntityType.EntityFactory<T> factory) {
    return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(factory));
  }
}
