/*
 * A container menu that shows backpack storage slots above the player's 27 main-inventory and 9
 * hotbar slots, and handles sorting and bulk transfer on the server. The server builds it from a
 * BackpackAccess; the client builds it from BackpackMenuData with an empty SimpleContainer of the
 * tier's capacity and an always-true check. Slot order is fixed: indexes 0 to capacity-1 are
 * storage, then the main inventory, then the hotbar, and quickMoveStack and transferChecked rely
 * on it. When opened from the main hand, the selected hotbar slot is locked against pickup,
 * placement, number-key swap, clicks and pick-all, so the held backpack cannot be moved while in
 * use.
 */
package dev.welvolin.menu;

import com.mojang.logging.LogUtils;

import dev.welvolin.BackpackSounds;
import dev.welvolin.WelvoLin;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.sorting.BackpackSorting;
import dev.welvolin.sorting.MatchingTransfer;
import dev.welvolin.storage.BackpackStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public final class BackpackMenu extends AbstractContainerMenu {
    /**
     * Ids 0 to 2 choose a sort mode in clickMenuButton; 3 and 4 are transfer actions for
     * transferChecked, which also accepts 5.
     */
    public static final int SORT_ALPHABETICAL = 0, SORT_CATEGORY = 1, SORT_QUANTITY = 2,
            TRANSFER_TO_PLAYER = 3, TRANSFER_TO_BACKPACK = 4;
    private final BackpackAccess access;
    private final BackpackOpenContext context;
    private final Inventory playerInventory;
    private final ItemStack backpack;
    private final BackpackItem.Tier tier;
    private final InteractionHand hand;
    private final Container storage;
    /**
     * Inventory index of the selected hotbar slot for a main-hand open, else -1; -1 matches no
     * container slot, so nothing is locked.
     */
    private final int lockedInventorySlot;
    private final int headerHeight;
    /**
     * Set by onOpened; removed plays the close sound only when this is true.
     */
    private boolean openingFeedbackPlayed;
    /**
     * Makes removed run its work once and stops onOpened from playing a sound after closing.
     */
    private boolean removed;
    /**
     * Replaced by the session argument when the six-argument constructor is used, so server and
     * client share one value.
     */
    private long transferSession = ThreadLocalRandom.current().nextLong();

    public long transferSession() { return transferSession; }

    public BackpackMenu(
            int containerId,
            Inventory inventory,
            BackpackOpenContext context,
            BackpackAccess access,
            BackpackItem.Tier tier,
            long session
    ) {
        this(containerId, inventory, context, access, tier);
        transferSession = session;
    }

    /**
     * The switch maps each tier to its registered backpack item so the client stack matches the
     * tier; contents arrive later through normal slot sync.
     */
    public static BackpackMenu fromData(int containerId, Inventory inventory, BackpackMenuData data) {
        var tier = data.tier();
        var item = switch (tier) {
            case LEATHER -> WelvoLin.LEATHER_BACKPACK;
            case IRON -> WelvoLin.IRON_BACKPACK;
            case DIAMOND -> WelvoLin.DIAMOND_BACKPACK;
            case NETHERITE -> WelvoLin.NETHERITE_BACKPACK;
            case ENDER -> WelvoLin.ENDER_BACKPACK;
        };
        return new BackpackMenu(containerId, inventory, data.context(),
                new BackpackAccess(new ItemStack(item), new SimpleContainer(tier.capacity()), () -> true), tier, data.session());
    }

    /**
     * Client side: reads the opening data the server wrote, then builds the menu as fromData does.
     */
    public static BackpackMenu fromNetwork(int containerId, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        return fromData(containerId, inventory, BackpackMenuData.STREAM_CODEC.decode(buffer));
    }

    /**
     * For a held backpack, access lasts only while that hand holds the same stack object, plus
     * create's own validStack check.
     */
    public BackpackMenu(int containerId, Inventory inventory, InteractionHand hand, ItemStack backpack, BackpackItem.Tier tier) {
        this(containerId, inventory, BackpackOpenContext.hand(hand),
                BackpackAccess.create(inventory.player, backpack, () -> inventory.player.getItemInHand(hand) == backpack, () -> {}), tier);
    }

    public BackpackMenu(int containerId, Inventory inventory, BackpackOpenContext context, BackpackAccess access, BackpackItem.Tier tier) {
        super(WelvoLin.BACKPACK_MENU.get(), containerId);
        this.access = access;
        this.context = context;
        this.playerInventory = inventory;
        this.backpack = access.stack();
        this.tier = tier;
        this.hand = context.hand();
        this.storage = access.storage();
        // Only a main-hand open locks a slot; an off-hand backpack is not in the hotbar slots
        // shown here.
        this.lockedInventorySlot = context.kind() == BackpackOpenContext.Kind.HAND
                && hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : -1;
        this.headerHeight = 36;
        // Centers the storage grid in a 176-pixel-wide layout; 9 columns give (176 - 162) / 2 = 7.
        int startX = (176 - tier.columns() * 18) / 2;
        for (int row = 0; row < tier.rows(); row++) {
            for (int column = 0; column < tier.columns(); column++) {
                // Container indexes run row by row, so row 1, column 2 of a 9-column tier is slot
                // 11.
                addSlot(new BackpackSlot(storage, row * tier.columns() + column, startX + column * 18,
                        headerHeight + row * 18, tier == BackpackItem.Tier.ENDER));
            }
        }

        // Leaves a 13-pixel gap below the storage grid; with 3 rows the inventory starts at 36 +
        // 54 + 13 = 103.
        int playerY = headerHeight + tier.rows() * 18 + 13;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Container indexes 9 to 35 are the main inventory rows, added before the hotbar.
                addSlot(playerSlot(inventory, column + row * 9 + 9,
                        8 + column * 18, playerY + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar sits 58 pixels below the inventory's top: three rows of 18 plus a 4-pixel
            // gap.
            addSlot(playerSlot(inventory, column, 8 + column * 18, playerY + 58));
        }
    }

    private static BackpackItem.Tier inferTier(ItemStack stack) {
        return stack.getItem() instanceof BackpackItem item ? item.tier() : BackpackItem.Tier.LEATHER;
    }

    /**
     * Both rules refuse only the locked slot; every other player slot behaves like a plain Slot.
     */
    private Slot playerSlot(Inventory inventory, int index, int x, int y) {
        return new Slot(inventory, index, x, y) {
            @Override public boolean mayPickup(Player player) {
                return index != lockedInventorySlot;
            }

            @Override public boolean mayPlace(ItemStack stack) {
                return index != lockedInventorySlot;
            }
        };
    }

    /**
     * Blocks two routes to the locked stack: a number-key swap whose hotbar index is the locked
     * slot, and any click on the locked slot itself.
     */
    @Override public void clicked(int slotIndex, int buttonNum, ContainerInput input, Player player) {
        if (input == ContainerInput.SWAP && buttonNum == lockedInventorySlot && lockedInventorySlot >= 0) return;
        if (slotIndex >= 0 && slotIndex < slots.size()
                && slots.get(slotIndex).container == playerInventory
                && slots.get(slotIndex).getContainerSlot() == lockedInventorySlot
                && lockedInventorySlot >= 0) return;
        super.clicked(slotIndex, buttonNum, input, player);
    }

    /**
     * Shift-click moves storage slots (index below capacity) into player slots, searching from the
     * end. Player slots move into storage from the first slot, but only when this tier accepts the
     * stack. Returns a copy of the stack as it was, or EMPTY when nothing can move.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) return ItemStack.EMPTY;
        var slot = slots.get(index);
        if (!slot.hasItem() || slot.container == playerInventory && slot.getContainerSlot() == lockedInventorySlot) return ItemStack.EMPTY;
        var source = slot.getItem();
        var original = source.copy();
        var backpackSlots = tier.capacity();
        if (index < backpackSlots) {
            if (!moveItemStackTo(source, backpackSlots, slots.size(), true)) return ItemStack.EMPTY;
        } else {
            // The ender tier refuses only the ender backpack; other tiers defer to
            // BackpackStorage.mayStore, the same rule BackpackSlot applies.
            boolean allowed = tier == BackpackItem.Tier.ENDER
                    ? source.getItem() != WelvoLin.ENDER_BACKPACK.get()
                    : BackpackStorage.mayStore(source);
            if (!allowed || !moveItemStackTo(source, 0, backpackSlots, false)) return ItemStack.EMPTY;
        }
        // A fully moved source is set to EMPTY; a partly moved one is only marked changed.
        if (source.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    /**
     * Only ids 0 to 2 get past the first check, and only on the server, for the player who has
     * this menu open and still valid. Returns true even when sorting changes nothing, and
     * broadcasts only when sort reports a change.
     */
    @Override public boolean clickMenuButton(Player player, int buttonId) {
        if (buttonId < 0 || buttonId > SORT_QUANTITY || player.level().isClientSide()) return false;
        if (player.containerMenu != this || !stillValid(player)) return false;
        if (buttonId <= SORT_QUANTITY) {
            var mode = switch (buttonId) {
                case SORT_ALPHABETICAL -> BackpackSorting.Mode.ALPHABETICAL;
                case SORT_CATEGORY -> BackpackSorting.Mode.CATEGORY;
                case SORT_QUANTITY -> BackpackSorting.Mode.QUANTITY;
                default -> throw new AssertionError("Checked sort button id");
            };
            if (BackpackSorting.sort(storage, slots.subList(0, tier.capacity()), mode)) broadcastChanges();
            return true;
        }
        return false;
    }

    /**
     * Server-side bulk move between storage and the 27 main-inventory slots; the hotbar is never
     * touched. Action 3 moves to the player, 4 and 5 move to the backpack, and 5 also sets
     * MatchingTransfer.plan's final flag. Bits 0 to 26 of protectedMask exclude inventory slots 9
     * to 35, and any bit from 27 to 31 rejects the call. The plan works on copies and is applied
     * only if the live slots still match them.
     */
    public boolean transferChecked(Player player, int action, int protectedMask) {
        if (action < TRANSFER_TO_PLAYER || action > 5 || (protectedMask & 0xF8000000) != 0 || player.level().isClientSide()
                || player.isSpectator() || !player.isAlive() || player.containerMenu != this || !stillValid(player)) return false;
        boolean toPlayer = action == TRANSFER_TO_PLAYER;
        int capacity = tier.capacity();
        var storageSlots = new ArrayList<>(slots.subList(0, capacity));
        var inventorySlots = new ArrayList<Slot>();
        for (int i = capacity; i < capacity + 27; i++) {
            var slot = slots.get(i);
            int index = slot.getContainerSlot();
            // Container slot minus 9 gives the mask bit: slot 12 is bit 3, so a mask of 0b1000
            // keeps it out; the locked slot is always left out too.
            if (index != lockedInventorySlot && index >= 9 && index < 36 && (protectedMask & (1 << index - 9)) == 0) inventorySlots.add(slot);
        }
        if (toPlayer) {
            // Fill the player's inventory from the last slot backwards.
            Collections.reverse(inventorySlots);
        }
        var from = new ArrayList<>(toPlayer ? storageSlots : inventorySlots);
        // Source slots that refuse pickup are dropped; targets are filtered per stack by accepts
        // below.
        from.removeIf(slot -> !slot.mayPickup(player));
        var to = toPlayer ? inventorySlots : storageSlots;
        // Snapshots are copies so the plan cannot alter live stacks; the same lists are compared
        // with the slots again before committing.
        var beforeFrom = from.stream().map(slot -> slot.getItem().copy()).toList();
        var beforeTo = to.stream().map(slot -> slot.getItem().copy()).toList();
        var result = MatchingTransfer.plan(beforeFrom, beforeTo, new MatchingTransfer.Ops<>() {
            @Override public int count(ItemStack stack) { return stack.getCount(); }
            @Override public ItemStack withCount(ItemStack stack, int count) { return stack.copyWithCount(count); }
            @Override public boolean same(ItemStack a, ItemStack b) { return ItemStack.isSameItemSameComponents(a, b); }
            @Override public int max(ItemStack stack) { return stack.getMaxStackSize(); }
        }, new MatchingTransfer.Rules<>() {
            // A target slot must accept the stack; moving into storage also applies the tier's
            // storage rule.
            @Override public boolean accepts(int index, ItemStack stack) {
                return to.get(index).mayPlace(stack) && (toPlayer || (tier == BackpackItem.Tier.ENDER
                        ? stack.getItem() != WelvoLin.ENDER_BACKPACK.get()
                        : BackpackStorage.mayStore(stack)));
            }
            @Override public int limit(int index, ItemStack stack) {
                return to.get(index).getMaxStackSize(stack);
            }
        }, action == 5);
        // Nothing is written if nothing moved or access has become invalid since the call began.
        if (result.moved() == 0 || !stillValid(player)) return false;
        // If any slot changed while planning, the whole transfer is dropped rather than merged.
        for (int i = 0; i < from.size(); i++) if (!ItemStack.matches(from.get(i).getItem(), beforeFrom.get(i))) return false;
        for (int i = 0; i < to.size(); i++) if (!ItemStack.matches(to.get(i).getItem(), beforeTo.get(i))) return false;
        // The new storage is a full copy of current contents, with each planned result written at
        // its slot's container index.
        var changedStorage = toPlayer ? from : to;
        var storageResult = toPlayer ? result.sources() : result.destinations();
        var replacement = new ArrayList<ItemStack>();
        for (int i = 0; i < capacity; i++) replacement.add(storage.getItem(i).copy());
        for (int i = 0; i < changedStorage.size(); i++) replacement.set(changedStorage.get(i).getContainerSlot(), storageResult.get(i));
        // BackpackStorage takes the whole list at once and is notified once, later; any other
        // container is written slot by slot where a stack differs, then marked changed.
        if (storage instanceof BackpackStorage backpackStorage) backpackStorage.replaceContentsWithoutNotification(replacement);
        else {
            for (int i = 0; i < capacity; i++) {
                if (!ItemStack.matches(storage.getItem(i), replacement.get(i))) storage.setItem(i, replacement.get(i).copy());
            }
            storage.setChanged();
        }
        var changedPlayer = toPlayer ? to : from;
        var playerResult = toPlayer ? result.destinations() : result.sources();
        // Player slots are set only where the stack differs, each with its own copy of the planned
        // result.
        for (int i = 0; i < changedPlayer.size(); i++) {
            if (!ItemStack.matches(changedPlayer.get(i).getItem(), playerResult.get(i))) changedPlayer.get(i).set(playerResult.get(i).copy());
        }
        if (storage instanceof BackpackStorage backpackStorage) {
            // A failed notification is logged rather than rethrown because the items have already
            // moved; the method still broadcasts and returns true.
            try { backpackStorage.notifyContentsChanged(); } catch (RuntimeException error) {
                LogUtils.getLogger().error("Backpack transfer committed, but change notification failed", error);
            }
        }
        broadcastChanges();
        return true;
    }

    /**
     * Double-click collection never pulls items from the locked slot.
     */
    @Override public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return (slot.container != playerInventory || slot.getContainerSlot() != lockedInventorySlot)
                && super.canTakeItemForPickAll(stack, slot);
    }

    /**
     * The client always reports valid; on the server the answer comes from the access supplier
     * built when the menu was opened.
     */
    public boolean stillValid(Player player) {
        return player.level().isClientSide() || access.valid().getAsBoolean();
    }

    /**
     * Called by BackpackAccess.open once the menu is in place. The null player argument makes the
     * sound play for everyone nearby, including the opener.
     */
    void onOpened(ServerPlayer player) {
        if (openingFeedbackPlayed || removed) return;
        openingFeedbackPlayed = true;
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                BackpackSounds.OPEN, SoundSource.PLAYERS, 0.65F, 1.0F);
    }

    /**
     * The close sound plays only on the server, for a living player still in the world, and only
     * after an open sound, so menus never announced through onOpened stay silent.
     */
    @Override public void removed(Player player) {
        if (removed) return;
        removed = true;
        super.removed(player);
        if (openingFeedbackPlayed && !player.level().isClientSide() && player.isAlive() && !player.isRemoved()) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    BackpackSounds.CLOSE, SoundSource.PLAYERS, 0.65F, 1.0F);
        }
    }

    /**
     * Game-bus listener: the slots of a vanilla ender chest menu that show the player's ender chest
     * refuse ender backpacks, as BackpackSlot does for the ender tier.
     */
    public static void protectEnderChestSlots(PlayerContainerEvent.Open event) {
        // Acts only on chest menus whose container is the opening player's own ender chest
        // inventory.
        if (!(event.getContainer() instanceof ChestMenu chest)
                || chest.getContainer() != event.getEntity().getEnderChestInventory()) return;
        for (int i = 0; i < chest.slots.size(); i++) {
            var slot = chest.slots.get(i);
            // Player inventory slots are kept as they are; only ender chest slots are replaced.
            if (slot.container != chest.getContainer()) continue;
            var protectedSlot = new BackpackSlot(slot.container, slot.getContainerSlot(), slot.x, slot.y, true);
            // The new slot takes the menu index of the one it replaces, because it was not added
            // through addSlot.
            protectedSlot.index = i;
            chest.slots.set(i, protectedSlot);
        }
    }

    public BackpackItem.Tier tier() { return tier; }
    /**
     * Header, storage rows at 18 pixels each, and 96 for the player inventory; 3 rows give 36 + 54
     * + 96 = 186.
     */
    public int imageHeight() { return headerHeight + 96 + tier.rows() * 18; }
    public int headerHeight() { return headerHeight; }

    /**
     * With the flag set, storage refuses only the ender backpack; without it,
     * BackpackStorage.mayStore decides.
     */
    private static final class BackpackSlot extends Slot {
        private final boolean enderStorage;

        BackpackSlot(Container container, int slot, int x, int y, boolean enderStorage) {
            super(container, slot, x, y);
            this.enderStorage = enderStorage;
        }

        @Override public boolean mayPlace(ItemStack stack) {
            return enderStorage ? stack.getItem() != WelvoLin.ENDER_BACKPACK.get() : BackpackStorage.mayStore(stack);
        }
    }
}
