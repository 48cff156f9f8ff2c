/*
 * Keeps the backpack item stack of a placed backpack block and serves its inventory to menus. The
 * stack is saved and loaded through the item stack codec. When decoding fails, the raw tag is kept
 * in unreadable, written back unchanged on save, and offered by backpack() as a recovery item.
 * storage() builds a BackpackStorage over the stack lazily and caches it until the stack changes
 * or is reloaded, except for ender backpacks, which use the opening player's ender chest. Clients
 * receive only the item type and dye colour.
 */
package dev.welvolin.block;

import dev.welvolin.WelvoLin;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;
import dev.welvolin.storage.BackpackStorage;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class BackpackBlockEntity extends BlockEntity {
  private ItemStack backpack = ItemStack.EMPTY;
  private Container liveStorage;
  /** Raw saved tag kept when the stored backpack could not be decoded as an item stack. */
  private CompoundTag unreadable;

  public BackpackBlockEntity(BlockPos pos, BlockState state) {
    super(WelvoLin.BACKPACK_BLOCK_ENTITY.get(), pos, state);
  }

  /**
   * After a failed decode, returns a leather backpack named by the recovery key that carries a
   * copy of the raw tag under welvolin_recovery, so the data survives. Otherwise it returns the
   * stored stack itself.
   */
  public ItemStack backpack() {
    if (unreadable == null) return backpack;
    ItemStack recovery = new ItemStack(WelvoLin.LEATHER_BACKPACK.get());
    CompoundTag payload = new CompoundTag();
    payload.put("welvolin_recovery", unreadable.copy());
    recovery.set(DataComponents.CUSTOM_DATA,
        CustomData.of(payload));
    recovery.set(DataComponents.CUSTOM_NAME,
        Component.translatable("item.welvolin.recovery"));
    return recovery;
  }

  public void setBackpack(ItemStack stack) {
    // A stack that validStack refuses throws and leaves the old state untouched.
    if (!BackpackAccess.validStack(stack)) {
      throw new IllegalArgumentException("Invalid placed backpack");
    }
    backpack = stack;
    // On success, the cached storage and any unreadable tag are cleared so both match the new
    // stack.
    liveStorage = null;
    unreadable = null;
    // Drops the block entity's components so they do not outlive the previous backpack.
    setComponents(DataComponentMap.EMPTY);
    setChanged();
    // Only the server pushes a block update, which carries getUpdateTag to clients so the new
    // appearance shows.
    if (level != null && !level.isClientSide()) {
      level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }
  }

  public Container storage(Player player) {
    BackpackItem item = (BackpackItem) backpack.getItem();
    // Ender backpacks give a different inventory per player, so nothing is cached for them. Other
    // tiers share one BackpackStorage, whose change callback marks this block entity for saving.
    if (item.tier() == BackpackItem.Tier.ENDER) return player.getEnderChestInventory();
    if (liveStorage == null) {
      liveStorage = new BackpackStorage(backpack, item.tier(), this::setChanged);
    }
    return liveStorage;
  }

  @Override
  protected void saveAdditional(ValueOutput output) {
    super.saveAdditional(output);
    output.putInt("schema", 1);
    // A tag that failed to decode is written back as it was, so saving does not erase it.
    if (unreadable != null) output.store("backpack", CompoundTag.CODEC, unreadable);
    else output.store("backpack", ItemStack.OPTIONAL_CODEC, backpack);
  }

  @Override
  protected void loadAdditional(ValueInput input) {
    super.loadAdditional(input);
    // Reads the key as an item stack first, and only reads it as a raw tag when that gives
    // nothing. A missing key leaves both empty and gives an empty backpack.
    Optional<ItemStack> decoded = input.read("backpack", ItemStack.OPTIONAL_CODEC);
    unreadable = decoded.isEmpty()
        ? input.read("backpack", CompoundTag.CODEC).orElse(null) : null;
    backpack = decoded.orElse(ItemStack.EMPTY);
    // Loaded data replaces the stack, so the cached storage view is discarded.
    liveStorage = null;
  }

  @Override
  public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    // Clients get a fresh stack holding only the item and its dye colour, so the contents never
    // reach them. An empty backpack sends an empty stack.
    ItemStack appearance = backpack.isEmpty() ? ItemStack.EMPTY : new ItemStack(backpack.getItem());
    if (backpack.has(DataComponents.DYED_COLOR)) {
      appearance.set(DataComponents.DYED_COLOR, backpack.get(DataComponents.DYED_COLOR));
    }
    tag.store("backpack", ItemStack.OPTIONAL_CODEC, registries.createSerializationContext(NbtOps.INSTANCE),
        appearance);
    return tag;
  }

  @Override
  public ClientboundBlockEntityDataPacket getUpdatePacket() {
    return ClientboundBlockEntityDataPacket.create(this);
  }
}
