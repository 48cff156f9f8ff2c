/*
 * Lets a player put a backpack on an armor stand, take it back off, or open it there, and drops a
 * worn backpack when the stand is removed. The callback added by register runs on both client and
 * server; only the server calls interact, which checks every condition again before it acts. Each
 * stand's state comes from FabricBackpackEquipment.of, and slot 0 of that state holds the single
 * worn backpack.
 */
package dev.welvolin.equipment;

import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackAccess;
import dev.welvolin.menu.BackpackOpenContext;
import dev.welvolin.platform.FabricBackpackEquipment;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class BackpackEntityEquipment {
	private BackpackEntityEquipment() {
	}

	public static void register() {
		UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
			// Off-hand clicks and clicks on any entity other than an armor stand pass, so other
			// handlers can still see them.
			if (hand != InteractionHand.MAIN_HAND || !(entity instanceof ArmorStand stand)) {
				return InteractionResult.PASS;
			}
			ItemStack held = player.getMainHandItem();
			// Only claim the click when equipping a backpack or when an empty hand can act on a worn one
			boolean applicable = held.getItem() instanceof BackpackItem
				|| held.isEmpty() && !FabricBackpackEquipment.of(stand).getItem(0).isEmpty();
			if (!applicable) {
				return InteractionResult.PASS;
			}
			if (!level.isClientSide()) {
				interact(player, stand);
			}
			// The click is claimed on both sides, even when the server-side interact ends up doing
			// nothing.
			return InteractionResult.SUCCESS;
		});
	}

	/**
	 * Server only: the backpack is taken out of slot 0 and dropped at the stand's position when
	 * the entity-drops rule is on. When that rule is off, the stack is removed with no drop. If
	 * the drop entity can't be spawned, the stack goes back into the slot.
	 */
	public static void removed(ArmorStand stand) {
		if (!(stand.level() instanceof ServerLevel level)) {
			return;
		}
		BackpackEquipmentState state = FabricBackpackEquipment.of(stand);
		ItemStack stack = state.removeItemNoUpdate(0);
		if (!stack.isEmpty() && level.getGameRules().get(GameRules.ENTITY_DROPS)) {
			ItemEntity drop = new ItemEntity(level, stand.getX(), stand.getY(), stand.getZ(), stack);
			drop.setDefaultPickUpDelay();
			if (!level.addFreshEntity(drop)) {
				state.setItem(0, stack);
			}
		}
	}

	/**
	 * Tries three actions in order and returns true when one of them succeeds: equip the held
	 * backpack, take the worn one off with a sneaking empty hand, or open it with a plain empty
	 * hand. The guard rejects spectators, players who can't build, players with another menu open,
	 * stands that are removed, markers or invisible, and stands out of reach.
	 */
	public static boolean interact(Player player, ArmorStand stand) {
		if (!(player.level() instanceof ServerLevel level) || player.isSpectator()
			|| !player.getAbilities().mayBuild || player.containerMenu != player.inventoryMenu
			|| stand.isRemoved() || stand.isMarker() || stand.isInvisible()
			|| !player.isWithinEntityInteractionRange(stand, 0.0)) {
			return false;
		}
		BackpackEquipmentState equipment = FabricBackpackEquipment.of(stand);
		ItemStack held = player.getMainHandItem();
		// Equipping needs an empty slot and a stack that canPlaceItem accepts. A one-count copy
		// goes into the slot before the held stack is reduced by one.
		if (held.getItem() instanceof BackpackItem && equipment.getItem(0).isEmpty()
			&& equipment.canPlaceItem(0, held)) {
			equipment.setItem(0, held.copyWithCount(1));
			held.consume(1, player);
			return true;
		}
		// If the inventory is full, the backpack drops half a block above the stand. If that drop
		// can't spawn either, the backpack goes back into the slot and the method returns false.
		if (held.isEmpty() && player.isSecondaryUseActive() && !equipment.getItem(0).isEmpty()) {
			ItemStack stack = equipment.removeItemNoUpdate(0);
			if (!player.getInventory().add(stack)) {
				ItemEntity drop = new ItemEntity(level, stand.getX(), stand.getY() + 0.5, stand.getZ(), stack);
				drop.setDefaultPickUpDelay();
				if (!level.addFreshEntity(drop)) {
					equipment.setItem(0, stack);
					return false;
				}
			}
			return true;
		}
		// The stand's entity id identifies the backpack to open, and opening needs a ServerPlayer.
		if (held.isEmpty() && !player.isSecondaryUseActive()
			&& player instanceof ServerPlayer server
			&& BackpackAccess.open(server, BackpackOpenContext.armorStand(stand.getId()))) {
			return true;
		}
		return false;
	}
}
