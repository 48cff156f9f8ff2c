// Stand-in for Minecraft 26.3: BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  public Properties properties() { return properties; }

  // Only replaceability and piston behaviour are simulated; hardness and occlusion are accepted and ignored.
  public static class Properties {
    public boolean replaceable;
    public PushReaction pushReaction = PushReaction.NORMAL;

    public static Properties of() { return new Properties(); }

    /**
     * The key is dropped here; the game's Properties stores it.
     */
    public Properties setId(ResourceKey<Block> id) { return this; }
    public Properties strength(float strength) { return this; }
    public Properties noOcclusion() { return this; }
    public Properties replaceable() { replaceable = true; return this; }
    public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }
  }
}
