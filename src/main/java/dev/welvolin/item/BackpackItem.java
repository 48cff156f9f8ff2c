/*
 * A backpack item that is placed as a block on sneak-use, opens its inventory from the main hand,
 * and shows tooltips based on its tier. The Tier fixes capacity, the menu's row and column counts,
 * and a default colour. The ender tier uses the player's ender chest instead of its own contents,
 * so its tooltips leave out the contents and the capacity. Stacks hold one item and can't go
 * inside container items.
 */
package dev.welvolin.item;

import dev.welvolin.WelvoLin;
import dev.welvolin.block.BackpackPlacement;
import dev.welvolin.menu.BackpackAccess;
import dev.welvolin.menu.BackpackOpenContext;
import dev.welvolin.storage.BackpackStorage;
import dev.welvolin.tooltip.BackpackTooltip;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class BackpackItem extends BlockItem {
	/**
	 * Each capacity equals rows times columns, for example 6 = 2×3 for leather and 27 = 3×9 for
	 * ender. BackpackEquipmentState publishes the ordinal as the tier, so reordering the constants
	 * changes the published values.
	 */
	public enum Tier {
		LEATHER(6, 2, 3, 0x8B5A35),
		IRON(12, 3, 4, 0x9AA1A8),
		DIAMOND(24, 4, 6, 0x68C9D2),
		NETHERITE(48, 6, 8, 0x62505F),
		ENDER(27, 3, 9, 0x8B5A35);

		private final int capacity;
		private final int rows;
		private final int columns;
		private final int defaultColor;

		Tier(int capacity, int rows, int columns, int defaultColor) {
			this.capacity = capacity;
			this.rows = rows;
			this.columns = columns;
			this.defaultColor = defaultColor;
		}

		public int capacity() {
			return capacity;
		}

		public int rows() {
			return rows;
		}

		public int columns() {
			return columns;
		}

		public int defaultColor() {
			return defaultColor;
		}
	}

	private final Tier tier;

	public BackpackItem(Tier tier, ResourceKey<Item> id) {
		// A stack size of 1 matches the one-item limit of the armor-stand slot.
		super(WelvoLin.PLACED_BACKPACK.get(), new Item.Properties().setId(id).stacksTo(1));
		this.tier = tier;
	}

	public Tier tier() {
		return tier;
	}

	@Override
	public boolean canFitInsideContainerItems() {
		return false;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Sneak-use with the main hand places the backpack as a block
		return context.getPlayer() != null && context.getPlayer().isSecondaryUseActive()
			&& context.getHand() == InteractionHand.MAIN_HAND
			? BackpackPlacement.place(context)
			: InteractionResult.PASS;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Off-hand use passes. The client claims the use without checks, and the server validates
		// the stack before opening it.
		if (hand != InteractionHand.MAIN_HAND) {
			return InteractionResult.PASS;
		}
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		// FAIL when the hand no longer holds this item or when its contents aren't valid for this
		// tier.
		if (stack.getItem() != this || !BackpackStorage.isValid(stack, tier)) {
			return InteractionResult.FAIL;
		}
		if (player instanceof ServerPlayer serverPlayer
			&& BackpackAccess.open(serverPlayer, BackpackOpenContext.hand(hand))) {
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.FAIL;
	}

	@Override
	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		// The ender tier has no preview image because its items are in the ender chest.
		if (tier == Tier.ENDER) {
			return Optional.empty();
		}
		// A stack with no container component shows an empty preview.
		ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		return Optional.of(new BackpackTooltip(contents, tier));
	}

	@Override
	public void appendHoverText(
		ItemStack stack,
		Item.TooltipContext context,
		TooltipDisplay display,
		Consumer<Component> tooltip,
		TooltipFlag flag
	) {
		super.appendHoverText(stack, context, display, tooltip, flag);
		if (tier == Tier.ENDER) {
			tooltip.accept(Component.translatable("tooltip.welvolin.ender_shared"));
			return;
		}
		// The capacity line gets capacity, used and capacity as arguments; for example, a
		// netherite pack with 5 occupied slots passes 48, 5 and 48.
		int used = BackpackStorage.occupiedSlots(stack);
		tooltip.accept(Component.translatable("tooltip.welvolin.tier", Component.translatable(getDescriptionId())));
		tooltip.accept(Component.translatable("tooltip.welvolin.capacity", tier.capacity(), used, tier.capacity()));
		if (stack.has(DataComponents.DYED_COLOR)) {
			tooltip.accept(Component.translatable("tooltip.welvolin.dyed"));
		}
	}
}
