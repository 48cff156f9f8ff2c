// Stand-in for Minecraft 26.3: EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

/**
 * Builds entities through a factory; create ignores the spawn reason and gives null when no
 * factory is set.
 */
public final class EntityType<T extends Entity> {
  private final EntityFactory<T> factory;

  public EntityType(EntityFactory<T> factory) { this.factory = factory; }

  public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
  public Identifier id() { return BuiltInRegistries.ENTITY_TYPE.getKey(this); }
  @Override public String toString() { return String.valueOf(id()); }

  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }
}
