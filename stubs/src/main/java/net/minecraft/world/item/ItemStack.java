// Stand-in for Minecraft 26.3: ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import standin.TagCodec;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
  public static final Codec<ItemStack> CODEC = new TagCodec<>(ItemStack::save, tag -> {
    ItemStack stack = load((CompoundTag) tag);
    if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack");
    return stack;
  });
  public static final Codec<ItemStack> OPTIONAL_CODEC = new TagCodec<>(
      stack -> stack.isEmpty() ? new CompoundTag() : save(stack),
      tag -> ((CompoundTag) tag).isEmpty() ? EMPTY : load((CompoundTag) tag));
  /**
   * Stacks cross the buffer as one NBT compound here, whereas the game's stream codec writes the
   * count, item id and component patch directly.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
      (buf, stack) -> buf.writeNbt((CompoundTag) OPTIONAL_CODEC.encodeStart(NbtOps.INSTANCE, stack).getOrThrow()),
      buf -> OPTIONAL_CODEC.parse(NbtOps.INSTANCE, buf.readNbt()).getOrThrow());

  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
  public ItemStack(Holder<Item> item) { this(item.value(), 1); }

  public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { if (this != EMPTY) this.count = count; }
  public void grow(int amount) { setCount(count + amount); }
  public void shrink(int amount) { grow(-amount); }
  public void consume(int amount, LivingEntity entity) {
    if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) shrink(amount);
  }
  public void limitSize(int max) { if (!isEmpty() && count > max) setCount(max); }
  public boolean is(Item other) { return getItem() == other; }
  public boolean is(TagKey<Item> tag) { return tag.contains(getItem()); }
  public boolean isStackable() { return getMaxStackSize() > 1; }
  public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
  /**
   * Always true here, while the game checks the item's required feature flags against the given
   * set.
   */
  public boolean isItemEnabled(FeatureFlagSet features) { return true; }

  public ItemStack split(int amount) {
    int taken = Math.min(amount, getCount());
    ItemStack result = copyWithCount(taken);
    shrink(taken);
    return result;
  }

  public ItemStack copy() { return copyWithCount(getCount()); }
  public ItemStack copyWithCount(int count) { return transmuteCopy(item, count); }
  public ItemStack transmuteCopy(ItemLike other, int count) {
    if (isEmpty()) return EMPTY;
    ItemStack copy = new ItemStack(other, count);
    copy.patch.putAll(patch);
    return copy;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) {
    if (isEmpty()) return null;
    return patch.containsKey(type) ? (T) patch.get(type) : item.defaultComponent(type);
  }
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
    T value = get(type);
    return value == null ? fallback : value;
  }
  public boolean has(DataComponentType<?> type) { return get(type) != null; }
  public <T> T set(DataComponentType<T> type, T value) {
    T old = get(type);
    if (this == EMPTY) return old;
    if (value == null) return remove(type);
    if (Objects.equals(value, item.defaultComponent(type))) patch.remove(type); else patch.put(type, value);
    return old;
  }
  public <T> T remove(DataComponentType<? extends T> type) {
    T old = get(type);
    if (this == EMPTY) return old;
    if (item.defaultComponent(type) != null) patch.put(type, null); else patch.remove(type);
    return old;
  }

  public Component getHoverName() {
    Component name = get(DataComponents.CUSTOM_NAME);
    return name != null ? name : getItem().getName(this);
  }

  public Optional<TooltipComponent> getTooltipImage() { return getItem().getTooltipImage(this); }

  public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
    List<Component> lines = new ArrayList<>();
    lines.add(getHoverName());
    // Only the name and the item's own hover text come before the event, while the game also adds
    // component lines such as enchantments and attributes.
    getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
    NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
    return lines;
  }

  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    if (a.getItem() != b.getItem()) return false;
    if (a.isEmpty() && b.isEmpty()) return true;
    return a.patch.equals(b.patch);
  }
  public static boolean matches(ItemStack a, ItemStack b) {
    return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
  }
  public static int hashItemAndComponents(ItemStack stack) {
    return stack.isEmpty() ? 0 : 31 * System.identityHashCode(stack.getItem()) + stack.patch.hashCode();
  }

  public static CompoundTag save(ItemStack stack) {
    if (stack.isEmpty()) throw new IllegalArgumentException("Cannot save an empty stack");
    CompoundTag tag = new CompoundTag();
    tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
    tag.putInt("count", stack.count);
    if (!stack.patch.isEmpty()) {
      CompoundTag components = new CompoundTag();
      for (var entry : stack.patch.entrySet()) {
        DataComponentType<?> type = entry.getKey();
        if (entry.getValue() == null) components.put("!" + type.id(), new CompoundTag());
        else if (type.codec() != null) components.put(type.id().toString(), encode(type, entry.getValue()));
      }
      tag.put("components", components);
    }
    return tag;
  }

  @SuppressWarnings("unchecked")
  private static <T> Tag encode(DataComponentType<T> type, Object value) {
    return type.codec().encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow();
  }

  public static ItemStack load(CompoundTag tag) {
    Identifier id = Identifier.parse(tag.getStringOr("id", ""));
    Item item = BuiltInRegistries.ITEM.getValue(id);
    if (item == null) throw new IllegalArgumentException("Unknown item " + id);
    int count = tag.getIntOr("count", 1);
    if (count <= 0 || count > 99) throw new IllegalArgumentException("Bad count " + count);
    ItemStack stack = new ItemStack(item, count);
    CompoundTag components = tag.getCompoundOrEmpty("components");
    for (String key : components.keySet()) {
      boolean removed = key.startsWith("!");
      var type = DataComponents.BY_ID.get(Identifier.parse(removed ? key.substring(1) : key));
      if (type == null) throw new IllegalArgumentException("Unknown component " + key);
      if (removed) stack.patch.put(type, null);
      else stack.patch.put(type, type.codec().parse(NbtOps.INSTANCE, components.get(key)).getOrThrow());
    }
    return stack;
  }

  @Override public String toString() { return getCount() + " " + getItem(); }
}
