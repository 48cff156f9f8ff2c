// Stand-in for Minecraft 26.3: AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

/**
 * Handles slot clicks and keeps a copy of each slot and of the carried stack, sending only changed
 * ones through the synchronizer. Unlike Minecraft, it has no state ids, data slots or slot
 * listeners, and the stateId arguments are ignored. clicked has no branch for QUICK_CRAFT, so drag
 * placement does nothing. It also skips Minecraft's item-specific click overrides, such as bundle
 * insertion and removal.
 */
public abstract class AbstractContainerMenu {
  public static final int SLOT_CLICKED_OUTSIDE = -999;
  public final NonNullList<Slot> slots = NonNullList.create();
  private final List<ItemStack> remoteSlots = new ArrayList<>();
  private final MenuType<?> menuType;
  public final int containerId;
  private ItemStack carried = ItemStack.EMPTY;
  private ItemStack remoteCarried = ItemStack.EMPTY;
  private ContainerSynchronizer synchronizer;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }

  public MenuType<?> getType() { return menuType; }

  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    remoteSlots.add(ItemStack.EMPTY);
    return slot;
  }

  public Slot getSlot(int index) { return slots.get(index); }
  public boolean isValidSlotIndex(int index) { return index == SLOT_CLICKED_OUTSIDE || index >= 0 && index < slots.size(); }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);
  public boolean clickMenuButton(Player player, int id) { return false; }
  public ItemStack getCarried() { return carried; }
  public void setCarried(ItemStack stack) { carried = stack; }
  public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return true; }

  public void setSynchronizer(ContainerSynchronizer synchronizer) {
    this.synchronizer = synchronizer;
    for (int i = 0; i < slots.size(); i++) remoteSlots.set(i, slots.get(i).getItem().copy());
    remoteCarried = carried.copy();
    synchronizer.sendInitialData(this, List.copyOf(remoteSlots), remoteCarried);
  }

  public void broadcastChanges() {
    for (int i = 0; i < slots.size(); i++) {
      ItemStack current = slots.get(i).getItem();
      if (!ItemStack.matches(remoteSlots.get(i), current)) {
        remoteSlots.set(i, current.copy());
        if (synchronizer != null) synchronizer.sendSlotChange(this, i, current.copy());
      }
    }
    if (!ItemStack.matches(remoteCarried, carried)) {
      remoteCarried = carried.copy();
      if (synchronizer != null) synchronizer.sendCarriedChange(this, remoteCarried);
    }
  }

  public void setRemoteSlot(int slot, ItemStack stack) { remoteSlots.set(slot, stack.copy()); }

  public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }

  public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
    for (int i = 0; i < items.size() && i < slots.size(); i++) getSlot(i).set(items.get(i));
    this.carried = carried;
  }

  public void removed(Player player) {
    if (!carried.isEmpty()) {
      if (player.isAlive()) player.getInventory().placeItemBackInInventory(carried);
      else player.drop(carried, false);
      carried = ItemStack.EMPTY;
    }
  }

  public void clicked(int slotId, int button, ContainerInput input, Player player) {
    Inventory inventory = player.getInventory();
    if (input == ContainerInput.PICKUP || input == ContainerInput.QUICK_MOVE) {
      if (button != 0 && button != 1) return;
      if (slotId == SLOT_CLICKED_OUTSIDE) {
        if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
        if (button == 0) carried = ItemStack.EMPTY;
        return;
      }
      if (slotId < 0 || slotId >= slots.size()) return;
      Slot slot = slots.get(slotId);
      if (input == ContainerInput.QUICK_MOVE) {
        if (!slot.mayPickup(player)) return;
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        return;
      }
      ItemStack slotStack = slot.getItem();
      if (slotStack.isEmpty()) {
        if (!carried.isEmpty()) {
          int amount = button == 0 ? carried.getCount() : 1;
          carried = slot.safeInsert(carried, amount);
        }
      } else if (slot.mayPickup(player)) {
        if (carried.isEmpty()) {
          int amount = button == 0 ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
          slot.tryRemove(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
            carried = taken;
            slot.onTake(player, taken);
          });
        } else if (slot.mayPlace(carried)) {
          if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
            carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
          } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
            ItemStack previous = slotStack;
            slot.setByPlayer(carried);
            carried = previous;
            slot.onTake(player, previous);
          }
        } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
          slot.tryRemove(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount(), player)
              .ifPresent(taken -> {
                carried.grow(taken.getCount());
                slot.onTake(player, taken);
              });
        }
      }
      slot.setChanged();
    } else if (input == ContainerInput.SWAP && (button >= 0 && button < 9 || button == 40)) {
      if (slotId < 0 || slotId >= slots.size()) return;
      Slot slot = slots.get(slotId);
      ItemStack held = inventory.getItem(button);
      ItemStack slotStack = slot.getItem();
      if (held.isEmpty() && slotStack.isEmpty()) return;
      if (held.isEmpty()) {
        if (slot.mayPickup(player)) {
          inventory.setItem(button, slotStack);
          slot.setByPlayer(ItemStack.EMPTY);
          slot.onTake(player, slotStack);
        }
      } else if (slotStack.isEmpty()) {
        if (slot.mayPlace(held)) {
          int limit = slot.getMaxStackSize(held);
          if (held.getCount() > limit) slot.setByPlayer(held.split(limit));
          else {
            inventory.setItem(button, ItemStack.EMPTY);
            slot.setByPlayer(held);
          }
        }
      } else if (slot.mayPickup(player) && slot.mayPlace(held) && held.getCount() <= slot.getMaxStackSize(held)) {
        slot.setByPlayer(held);
        inventory.setItem(button, slotStack);
        slot.onTake(player, slotStack);
      }
    } else if (input == ContainerInput.CLONE && player.hasInfiniteMaterials() && carried.isEmpty() && slotId >= 0) {
      ItemStack source = slots.get(slotId).getItem();
      if (!source.isEmpty()) carried = source.copyWithCount(source.getMaxStackSize());
    } else if (input == ContainerInput.THROW && carried.isEmpty() && slotId >= 0) {
      Slot slot = slots.get(slotId);
      int amount = button == 0 ? 1 : slot.getItem().getCount();
      ItemStack thrown = slot.safeTake(amount, Integer.MAX_VALUE, player);
      if (!thrown.isEmpty()) player.drop(thrown, true);
    } else if (input == ContainerInput.PICKUP_ALL && slotId >= 0) {
      Slot clickedSlot = slots.get(slotId);
      if (carried.isEmpty() || clickedSlot.hasItem() && clickedSlot.mayPickup(player)) return;
      int start = button == 0 ? 0 : slots.size() - 1;
      int step = button == 0 ? 1 : -1;
      for (int pass = 0; pass < 2; pass++) {
        for (int i = start; i >= 0 && i < slots.size() && carried.getCount() < carried.getMaxStackSize(); i += step) {
          Slot slot = slots.get(i);
          if (slot.hasItem() && ItemStack.isSameItemSameComponents(carried, slot.getItem()) && slot.mayPickup(player)
              && canTakeItemForPickAll(carried, slot)) {
            ItemStack stack = slot.getItem();
            if (pass != 0 || stack.getCount() != stack.getMaxStackSize()) {
              ItemStack taken = slot.safeTake(stack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
              carried.grow(taken.getCount());
            }
          }
        }
      }
    }
  }

  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    if (stack.isStackable()) {
      for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
        Slot slot = slots.get(i);
        ItemStack target = slot.getItem();
        if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
          int max = slot.getMaxStackSize(target);
          int total = target.getCount() + stack.getCount();
          if (total <= max) {
            stack.setCount(0);
            target.setCount(total);
            slot.setChanged();
            moved = true;
          } else if (target.getCount() < max) {
            stack.shrink(max - target.getCount());
            target.setCount(max);
            slot.setChanged();
            moved = true;
          }
        }
      }
    }
    if (!stack.isEmpty()) {
      for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
        Slot slot = slots.get(i);
        if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
          int max = slot.getMaxStackSize(stack);
          slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
          slot.setChanged();
          moved = true;
          break;
        }
      }
    }
    return moved;
  }
}
