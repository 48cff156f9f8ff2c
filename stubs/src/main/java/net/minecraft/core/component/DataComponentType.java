// Stand-in for Minecraft 26.3: DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public final class DataComponentType<T> {
  private final Identifier id;
  private final Codec<T> codec;

  public DataComponentType(Identifier id, Codec<T> codec) { this.id = id; this.codec = codec; }

  public Identifier id() { return id; }
  public Codec<T> codec() { return codec; }
  @Override public String toString() { return id.toString(); }
}
