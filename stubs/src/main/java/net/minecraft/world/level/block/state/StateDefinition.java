// Stand-in for Minecraft 26.3: StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
  private final List<Property<?>> properties;

  private StateDefinition(List<Property<?>> properties) { this.properties = List.copyOf(properties); }

  public List<Property<?>> getProperties() { return properties; }

  public static final class Builder<O, S> {
    private final List<Property<?>> properties = new ArrayList<>();

    /**
     * Duplicate property names are kept here; Minecraft's builder rejects them.
     */
    public Builder<O, S> add(Property<?>... added) { Collections.addAll(properties, added); return this; }
    public StateDefinition<O, S> create() { return new StateDefinition<>(properties); }
  }
}
