/*
 * Covers a backpack placed as a block by sneak-using it on FLOOR, which puts it at PLACED above.
 * It checks which way the block faces, what the client copy receives and draws, opening and
 * breaking it, and when placing fails. It also checks how pistons and the block's shape treat it,
 * when its menu closes, and how it is saved with the level. placeHeld() puts the item in slot 0
 * and places it at a given yaw, and use() clicks the top face of a block with sneak on or off.
 * drops() and savedBlockEntity() read the results back from the level and from its saved tag.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.block.BackpackBlock;
import dev.welvolin.block.BackpackBlockEntity;
import dev.welvolin.block.BackpackShapes;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.storage.BackpackRules;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.client.RecordingCollector;

class PlacedBackpackTest {
    /**
     * The block the backpack is placed on; placing puts it one block higher, at PLACED.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 2);
    private static final BlockPos PLACED = new BlockPos(0, 64, 2);
    private Host host;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        host = Host.start();
        player = host.player;
        level = player.level();
    }

    /**
     * Sneak is set before the click because the tests place with sneak on and open with sneak off.
     */
    private void use(BlockPos pos, boolean sneaking) {
        host.minecraft.player.setShiftKeyDown(sneaking);
        host.minecraft.gameMode.useItemOn(host.minecraft.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * Returns null when nothing was placed, which the failure tests rely on. Yaw is set before the
     * click so the facing follows where the player looks.
     */
    private BackpackBlockEntity placeHeld(ItemStack backpack, float yaw) {
        player.getInventory().setItem(0, backpack);
        host.minecraft.player.setYRot(yaw);
        use(FLOOR, true);
        return level.getBlockEntity(PLACED) instanceof BackpackBlockEntity placed ? placed : null;
    }

    private List<ItemStack> drops() {
        return level.getEntities().stream().filter(entity -> entity instanceof ItemEntity).map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    /**
     * Walks the "blocks" list of a level save and returns the first block_entity compound, or null
     * if there is none. Only one backpack is placed where this is used, so the first match is the
     * backpack's.
     */
    private static CompoundTag savedBlockEntity(CompoundTag saved) {
        for (var entry : (ListTag) saved.get("blocks")) {
            if (((CompoundTag) entry).get("block_entity") instanceof CompoundTag blockEntity) return blockEntity;
        }
        return null;
    }

    /**
     * Yaw 90 looks toward negative X, so a block facing the player faces EAST.
     */
    @Test
    void sneakUsePlacesItFacingThePlayerAndBreakingGivesItBackWithItsContents() {
        ItemStack backpack = new ItemStack(WelvoLin.IRON_BACKPACK.get());
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE, 5))));
        backpack.set(DataComponents.DYED_COLOR, new DyedItemColor(0x123456));
        BackpackBlockEntity placed = placeHeld(backpack.copy(), 90);
        assertEquals(Direction.EAST, level.getBlockState(PLACED).getValue(BackpackBlock.FACING));
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // The block entity holds the whole stack, with contents and dye.
        assertTrue(ItemStack.matches(backpack, placed.backpack()));

        var copy = assertInstanceOf(BackpackBlockEntity.class, host.minecraft.level.getBlockEntity(PLACED));
        assertEquals(WelvoLin.IRON_BACKPACK.get(), copy.backpack().getItem());
        assertEquals(new DyedItemColor(0x123456), copy.backpack().get(DataComponents.DYED_COLOR));
        // The client copy gets the item and its colour but not its contents.
        assertFalse(copy.backpack().has(DataComponents.CONTAINER));
        RecordingCollector drawn = new RecordingCollector();
        assertTrue(Host.blockEntityRenderer().render(copy, drawn));
        // Facing EAST turns the model's x axis onto +z: the first drawn item's pose maps (1, 0, 0)
        // to a vector whose z is 1 within 1e-4.
        Vector3f side = drawn.items().get(0).pose().transformDirection(new Vector3f(1, 0, 0));
        assertEquals(1, side.z, 1e-4);

        // A use without sneak opens the placed backpack, showing its 5 stone.
        use(PLACED, false);
        var menu = assertInstanceOf(BackpackMenu.class, player.containerMenu);
        assertEquals("5 minecraft:stone", host.minecraft.player.containerMenu.getSlot(0).getItem().toString());
        host.minecraft.gui.screen().onClose();
        // Breaking the block drops one item that matches the original, contents and colour both.
        host.minecraft.gameMode.destroyBlock(PLACED);
        assertTrue(level.getBlockState(PLACED).isAir());
        assertEquals(1, drops().size());
        assertTrue(ItemStack.matches(backpack, drops().get(0)));
        assertEquals(BackpackMenu.class, menu.getClass());
    }

    /**
     * A backpack holding a bundle gets null back from placeHeld(), and so does a spectator. Yaw 0
     * looks toward positive Z, so the ender backpack faces NORTH. Using it shows the user's ender
     * chest, so the diamond in ender slot 3 appears in menu slot 3.
     */
    @Test
    void placingFailsForSpectatorsAndInvalidBackpacksAndPlacedEnderBackpacksOpenTheUsersEnderChest() {
        ItemStack invalid = new ItemStack(WelvoLin.LEATHER_BACKPACK.get());
        invalid.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.BUNDLE))));
        assertEquals(null, placeHeld(invalid, 0));
        player.setGameMode(GameType.SPECTATOR);
        assertEquals(null, placeHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get()), 0));
        player.setGameMode(GameType.SURVIVAL);
        placeHeld(new ItemStack(WelvoLin.ENDER_BACKPACK.get()), 0);
        assertEquals(Direction.NORTH, level.getBlockState(PLACED).getValue(BackpackBlock.FACING));
        player.getEnderChestInventory().setItem(3, new ItemStack(Items.DIAMOND));
        use(PLACED, false);
        assertEquals("1 minecraft:diamond", host.minecraft.player.containerMenu.getSlot(3).getItem().toString());
    }

    @Test
    void pistonsLeaveItAndItsShapeFollowsTheFacing() {
        placeHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get()), 90);
        // Pushing east from the block west of the backpack fails and the block entity stays. The
        // stone two blocks over, pushed the same way, moves, so the failure comes from the
        // backpack and not from the setup.
        assertFalse(PistonBaseBlock.push(level, new BlockPos(-1, 64, 2), Direction.EAST));
        assertInstanceOf(BackpackBlockEntity.class, level.getBlockEntity(PLACED));
        level.setBlock(new BlockPos(0, 64, 4), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(PistonBaseBlock.push(level, new BlockPos(-1, 64, 4), Direction.EAST));
        var state = level.getBlockState(PLACED);
        // The shape equals the EAST entry of BackpackShapes, and the NORTH and EAST boxes differ,
        // so the shape turns with the facing.
        assertEquals(BackpackShapes.get(0, Direction.EAST), state.getBlock().getShape(state, level, PLACED, CollisionContext.empty()));
        assertNotEquals(BackpackShapes.get(0, Direction.NORTH).toAabbs(), BackpackShapes.get(0, Direction.EAST).toAabbs());
    }

    @Test
    void accessEndsOutOfReachAndWhenTheBlockIsBrokenOrReplaced() {
        placeHeld(new ItemStack(WelvoLin.LEATHER_BACKPACK.get()), 0);
        use(PLACED, false);
        // Moving to z = 20, about 18 blocks from the backpack, closes the menu by the next tick.
        player.setPos(0.5, 64, 20);
        host.tick();
        assertSame(player.inventoryMenu, player.containerMenu);
        player.setPos(0.5, 64, 0.5);
        use(PLACED, false);
        // Replacing the open block with stone closes both the server menu and the client screen on
        // the next tick.
        level.setBlock(PLACED, Blocks.STONE.defaultBlockState(), 3);
        host.tick();
        assertSame(player.inventoryMenu, player.containerMenu);
        assertEquals(null, host.minecraft.gui.screen());
    }

    @Test
    void savedWithTheLevelAndUndecodableDataComesBackAsARecoveryItem() {
        ItemStack backpack = new ItemStack(WelvoLin.DIAMOND_BACKPACK.get());
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(ItemStack.EMPTY, new ItemStack(Items.APPLE, 2))));
        placeHeld(backpack.copy(), 0);
        // Saving and loading keeps both the empty first entry and the 2 apples, since
        // ItemStack.matches compares the whole stack.
        CompoundTag saved = level.save();
        level.load(saved);
        var loaded = assertInstanceOf(BackpackBlockEntity.class, level.getBlockEntity(PLACED));
        assertTrue(ItemStack.matches(backpack, loaded.backpack()));

        // A compound that cannot be decoded as a backpack is written into the saved block entity
        // before reloading.
        CompoundTag broken = new CompoundTag();
        broken.putString("id", "welvolin:no_such_backpack");
        broken.putInt("count", 1);
        savedBlockEntity(saved).put("backpack", broken);
        level.load(saved);
        // The undecodable compound is kept as it was: saving writes it back unchanged. Breaking
        // the block drops a leather backpack named Recovered Backpack Data that carries the
        // compound under welvolin_recovery in its custom data. That dropped item fails
        // BackpackRules for its own tier.
        assertEquals(broken, savedBlockEntity(level.save()).get("backpack"));
        host.minecraft.gameMode.destroyBlock(PLACED);
        ItemStack recovered = drops().get(0);
        assertEquals(WelvoLin.LEATHER_BACKPACK.get(), recovered.getItem());
        assertEquals(broken, recovered.get(DataComponents.CUSTOM_DATA).copyTag().get("welvolin_recovery"));
        assertEquals("Recovered Backpack Data", recovered.getHoverName().getString());
        assertFalse(BackpackRules.isValid(recovered, ((dev.welvolin.item.BackpackItem) recovered.getItem()).tier()));
    }
}
