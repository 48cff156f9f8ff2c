// Stand-in for Minecraft 26.3: CollisionContext.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
  static CollisionContext empty() { return new CollisionContext() {}; }
}
