// Stand-in for Minecraft 26.3: BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  public Properties properties() { return properties; }

  public static class Properties {
    public ResourceKey<Block> id;
    public float destroyTime;
    public boolean canOcclude = true;
    public boolean replaceable;
    public PushReaction pushReaction = PushReaction.NORMAL;

    public static Properties of() { return new Properties(); }

    public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
    public Properties strength(float strength) { destroyTime = strength; return this; }
    public Properties noOcclusion() { canOcclude = false; return this; }
    public Properties replaceable() { replaceable = true; return this; }
    public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }
    public String descriptionId() {
      return id == null ? "block.unnamed" : "block." + id.identifier().getNamespace() + "." + id.identifier().getPath();
    }
  }
}
