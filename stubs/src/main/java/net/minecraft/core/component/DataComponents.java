// Stand-in for Minecraft 26.3: DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.*;
import standin.*;

public final class DataComponents {
  /**
   * Only these eight components exist in this stub; Minecraft registers many more.
   */
  public static final Map<Identifier, DataComponentType<?>> BY_ID = new LinkedHashMap<>();
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
      new TagCodec<>(IntTag::valueOf, tag -> ((IntTag) tag).intValue()));
  public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
      new TagCodec<>(data -> data.copyTag(), tag -> CustomData.of((CompoundTag) tag)));
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentCodec.CODEC);
  public static final DataComponentType<DyedItemColor> DYED_COLOR = register("dyed_color",
      new TagCodec<>(dye -> IntTag.valueOf(dye.rgb()), tag -> new DyedItemColor(((IntTag) tag).intValue())));
  public static final DataComponentType<ItemContainerContents> CONTAINER = register("container",
      new TagCodec<>(DataComponents::encodeSlots, tag -> ItemContainerContents.fromItems(decodeSlots(tag))));
  public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents",
      new TagCodec<>(bundle -> encodeSlots(ItemContainerContents.fromItems(bundle.items())),
          tag -> new BundleContents(decodeSlots(tag))));
  /**
   * FOOD has no codec here, so it cannot be encoded, whereas Minecraft's food component has one.
   */
  public static final DataComponentType<FoodProperties> FOOD = register("food", null);
  public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents",
      new TagCodec<>(potion -> StringTag.valueOf(potion.potion()), tag -> new PotionContents(tag.asString().orElseThrow())));

  private DataComponents() {}

  private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
    DataComponentType<T> type = new DataComponentType<>(Identifier.withDefaultNamespace(name), codec);
    BY_ID.put(type.id(), type);
    return type;
  }

  private static Tag encodeSlots(ItemContainerContents contents) {
    ListTag list = new ListTag();
    List<ItemStack> items = contents.itemCopies().toList();
    for (int slot = 0; slot < items.size(); slot++) {
      if (items.get(slot).isEmpty()) continue;
      CompoundTag entry = new CompoundTag();
      entry.putInt("slot", slot);
      entry.put("item", ItemStack.save(items.get(slot)));
      list.add(entry);
    }
    return list;
  }

  private static List<ItemStack> decodeSlots(Tag tag) {
    List<ItemStack> items = new ArrayList<>();
    for (Tag element : (ListTag) tag) {
      CompoundTag entry = (CompoundTag) element;
      int slot = entry.getIntOr("slot", -1);
      if (slot < 0 || slot > 255) throw new IllegalArgumentException("Bad container slot " + slot);
      while (items.size() <= slot) items.add(ItemStack.EMPTY);
      items.set(slot, ItemStack.load(entry.getCompoundOrEmpty("item")));
    }
    return items;
  }
}
