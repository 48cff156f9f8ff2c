// Stand-in for Minecraft 26.3: BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.PushReaction;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = Map.copyOf(values);
  }

  public Block getBlock() { return block; }
  public boolean is(Block other) { return block == other; }
  public boolean isAir() { return block == Blocks.AIR; }
  public boolean canBeReplaced() { return isAir() || block.properties().replaceable; }
  public boolean hasBlockEntity() { return block instanceof EntityBlock; }
  public PushReaction getPistonPushReaction() { return block.properties().pushReaction; }

  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    Object value = values.get(property);
    if (value == null) throw new IllegalArgumentException("No property " + property.getName() + " on " + block);
    return (T) value;
  }

  /**
   * Each call builds a new state that is compared by value. The game keeps one shared instance for
   * each combination of values and compares states by identity.
   */
  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
      throw new IllegalArgumentException("Bad value " + value + " for " + property.getName());
    Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
    changed.put(property, value);
    return new BlockState(block, changed);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    tag.putString("Name", BuiltInRegistries.BLOCK.getKey(block).toString());
    CompoundTag properties = new CompoundTag();
    for (var entry : values.entrySet()) properties.putString(entry.getKey().getName(), ((Property) entry.getKey()).getName(entry.getValue()));
    // Always writes a Properties tag, even when it is empty. The game leaves it out for blocks
    // without properties.
    tag.put("Properties", properties);
    return tag;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static BlockState load(CompoundTag tag) {
    Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(tag.getStringOr("Name", "minecraft:air")));
    BlockState state = (block == null ? Blocks.AIR : block).defaultBlockState();
    CompoundTag properties = tag.getCompoundOrEmpty("Properties");
    for (Property<?> property : block == null ? java.util.List.<Property<?>>of() : block.getStateDefinition().getProperties()) {
      String name = properties.getStringOr(property.getName(), null);
      for (Object value : property.getPossibleValues())
        if (((Property) property).getName((Comparable) value).equals(name)) state = state.setValue((Property) property, (Comparable) value);
    }
    return state;
  }

  @Override public boolean equals(Object other) { return other instanceof BlockState state && state.block == block && state.values.equals(values); }
  @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }
  @Override public String toString() { return BuiltInRegistries.BLOCK.getKey(block) + values.toString(); }
}
