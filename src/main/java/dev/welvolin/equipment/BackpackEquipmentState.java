/*
 * Holds the one backpack an armor stand wears in a one-slot container, together with a visibility
 * flag and a spawn-roll flag, and saves and loads them as a compound tag. Each setChanged raises
 * revision and runs the listener set through onChanged. Inventory views returned by storage also
 * call setChanged when they are edited. Saved data that fails to decode or fails validation is
 * kept raw. While it is kept, canPlaceItem rejects every stack, so the slot stays empty, and save
 * writes the raw tag back with the current flags.
 */
package dev.welvolin.equipment;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.storage.BackpackRules;
import dev.welvolin.storage.BackpackStorage;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

public final class BackpackEquipmentState extends SimpleContainer {
	/**
	 * storageOwner and liveStorage cache the storage view; the stack is compared by reference, not
	 * by content.
	 */
	private ItemStack storageOwner = ItemStack.EMPTY;
	private Container liveStorage;
	private boolean spawnRolled;
	private boolean visible = true;
	/**
	 * Raised by setChanged and load, so a caller can spot any change by comparing values.
	 */
	private long revision;
	// Raw saved data kept when the stored item could not be decoded, so it is written back unchanged
	private CompoundTag unreadableData;
	private Runnable changed = () -> {};
	/**
	 * The last appearance that claimAppearanceUpdate reported, or null if it has reported none.
	 */
	private PublishedStyle lastPublished;

	public boolean spawnRolled() {
		return spawnRolled;
	}

	public void markSpawnRolled() {
		if (!spawnRolled) {
			spawnRolled = true;
			setChanged();
		}
	}

	public BackpackEquipmentState() {
		super(1);
	}

	/**
	 * Slot 0 must hold a BackpackItem; an empty slot fails the cast. The ender tier returns the
	 * actor's own ender chest instead of a view over the stack.
	 */
	public Container storage(Player actor) {
		ItemStack stack = getItem(0);
		BackpackItem item = (BackpackItem) stack.getItem();
		if (item.tier() == BackpackItem.Tier.ENDER) {
			return actor.getEnderChestInventory();
		}
		// Reuse the storage view while the same stack is equipped
		if (storageOwner != stack || liveStorage == null) {
			storageOwner = stack;
			liveStorage = new BackpackStorage(stack, item.tier(), this::setChanged);
		}
		return liveStorage;
	}

	public boolean visible() {
		return visible;
	}

	/**
	 * Returns true only when the appearance differs from the last one claimed. For example, an
	 * undyed, visible diamond backpack gives (2, 0xFFFFFF, false, true); a second call then
	 * returns false until the tier, dye or visibility changes. An empty slot gives tier -1.
	 */
	public boolean claimAppearanceUpdate() {
		ItemStack stack = getItem(0);
		int tier = stack.getItem() instanceof BackpackItem item ? item.tier().ordinal() : -1;
		DyedItemColor dye = stack.get(DataComponents.DYED_COLOR);
		PublishedStyle current = new PublishedStyle(tier, dye == null ? 0xFFFFFF : dye.rgb(), dye != null, visible);
		if (current.equals(lastPublished)) {
			return false;
		}
		lastPublished = current;
		return true;
	}

	public long revision() {
		return revision;
	}

	public void setVisible(boolean value) {
		if (visible != value) {
			visible = value;
			setChanged();
		}
	}

	public void onChanged(Runnable listener) {
		changed = listener;
	}

	@Override
	public int getMaxStackSize() {
		return 1;
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// While the data is readable, an empty stack is always accepted, which lets the slot be
		// cleared. Anything else must be a single backpack in slot 0 that is valid for its own
		// tier.
		return unreadableData == null
			&& (stack.isEmpty() || slot == 0 && stack.getCount() == 1
				&& stack.getItem() instanceof BackpackItem item && BackpackRules.isValid(stack, item.tier()));
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// Rejected stacks throw, so callers check canPlaceItem first.
		if (!canPlaceItem(slot, stack)) {
			throw new IllegalArgumentException("Invalid backpack equipment");
		}
		super.setItem(slot, stack);
	}

	@Override
	public void setChanged() {
		super.setChanged();
		revision++;
		changed.run();
	}

	public CompoundTag save(HolderLookup.Provider registries) {
		CompoundTag tag = unreadableData == null ? new CompoundTag() : unreadableData.copy();
		tag.putInt("schema", 1);
		tag.putBoolean("visible", visible);
		tag.putBoolean("spawn_rolled", spawnRolled);
		if (unreadableData == null && !getItem(0).isEmpty()) {
			tag.store("item", ItemStack.CODEC, registries.createSerializationContext(NbtOps.INSTANCE), getItem(0));
		}
		return tag;
	}

	public void load(HolderLookup.Provider registries, CompoundTag tag) {
		visible = tag.getBooleanOr("visible", true);
		spawnRolled = tag.getBooleanOr("spawn_rolled", false);
		unreadableData = null;
		ItemStack loaded = ItemStack.EMPTY;
		// A tag that has this key is kept raw without trying to decode the item.
		if (tag.contains("welvolin:unreadable_outer")) {
			unreadableData = tag.copy();
		} else if (tag.contains("item")) {
			Optional<ItemStack> decoded = tag.read(
				"item", ItemStack.CODEC, registries.createSerializationContext(NbtOps.INSTANCE));
			if (decoded.isEmpty() || !canPlaceItem(0, decoded.get())) {
				unreadableData = tag.copy();
			} else {
				loaded = decoded.get();
			}
		}
		// Writes the list directly, which skips the checks in setItem and the change listener;
		// revision is still raised.
		getItems().set(0, loaded);
		revision++;
	}

	public boolean readable() {
		return unreadableData == null;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack result = super.removeItemNoUpdate(slot);
		// A change is signalled only when something was actually taken out.
		if (!result.isEmpty()) {
			setChanged();
		}
		return result;
	}

	private record PublishedStyle(int tier, int color, boolean dyed, boolean visible) {
	}
}
