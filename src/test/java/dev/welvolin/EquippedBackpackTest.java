/*
 * Checks the extra equipment slot that holds one backpack on an entity, reached through
 * NeoForgeBackpackEquipment.of(). It covers moving items in and out of that slot from the survival
 * and creative inventory screens, and opening the equipped backpack by key. It also covers how the
 * shown or hidden flag travels from the server to client copies and controls drawing, how the slot
 * is saved with the entity, and what happens to it on death. Tests change the server player or an
 * armor stand, then read back either the server state through equipment() or the client copy
 * through ClientBackpackEquipment and the entity renderer.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.client.ClientBackpackEquipment;
import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.network.BackpackNetwork;
import dev.welvolin.platform.NeoForgeBackpackEquipment;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.protocol.game.GamePacketTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.client.RecordingCollector;

class EquippedBackpackTest {
    private Host host;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        host = Host.start();
        player = host.player;
    }

    /**
     * All reads and writes of the equipment go through this state object; index 0 is the only slot
     * these tests use.
     */
    private BackpackEquipmentState equipment(net.minecraft.world.entity.Entity entity) {
        return NeoForgeBackpackEquipment.of(entity);
    }

    /**
     * Returns a new stack on every call, so a saved, loaded or dropped item can be compared with a
     * fresh one by ItemStack.matches.
     */
    private static ItemStack backpackWithStone() {
        ItemStack backpack = new ItemStack(WelvoLin.LEATHER_BACKPACK.get());
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE, 2))));
        return backpack;
    }

    /**
     * Shift-clicking the dirt in menu slot 10 leaves the equipment slot empty and sends the dirt
     * to the hotbar, inventory slot 0. Shift-clicking the backpack in slot 9 fills the equipment
     * slot. Menu slot 46 is the equipment slot, so shift-clicking it returns the backpack to slot
     * 9. In creative mode, a backpack put straight into slot 46 is kept and stone put there
     * afterwards is refused.
     */
    @Test
    void theExtraSlotTakesABackpackByShiftClickAndTheOpenKeyOpensIt() {
        player.getInventory().setItem(9, backpackWithStone());
        player.getInventory().setItem(10, new ItemStack(Items.DIRT));
        host.tick();
        InventoryScreen screen = new InventoryScreen(host.minecraft.player);
        host.minecraft.setScreen(screen);
        var frame = host.minecraft.extractFrame();
        // Checked while the equipment slot is still empty. The point lies inside the inventory
        // panel, which the test centres as 176 by 166 in a 427 by 240 frame.
        assertEquals(0xFF626262, frame.pixel((427 - 176) / 2 + 76 + 2 + 5, (240 - 166) / 2 + 43 + 2));
        host.minecraft.gameMode.handleInventoryMouseClick(0, 10, 0, ContainerInput.QUICK_MOVE, host.minecraft.player);
        assertTrue(equipment(player).getItem(0).isEmpty());
        host.minecraft.gameMode.handleInventoryMouseClick(0, 9, 0, ContainerInput.QUICK_MOVE, host.minecraft.player);
        assertEquals(WelvoLin.LEATHER_BACKPACK.get(), equipment(player).getItem(0).getItem());
        assertEquals("1 minecraft:dirt", player.getInventory().getItem(0).toString());
        screen.onClose();

        // The press and release followed by a tick must open the equipped backpack, with its 2
        // stone showing in slot 0 of the client menu.
        host.minecraft.keyboardHandler.keyPress(5);
        host.minecraft.keyboardHandler.keyRelease(5);
        host.tick();
        assertInstanceOf(BackpackMenu.class, player.containerMenu);
        assertEquals("2 minecraft:stone", host.minecraft.player.containerMenu.getSlot(0).getItem().toString());
        // Removing the backpack while its menu is open closes the menu on the next tick, back to
        // the player's own inventory menu.
        equipment(player).removeItemNoUpdate(0);
        host.tick();
        assertSame(player.inventoryMenu, player.containerMenu);

        // Slot 9 is cleared so the shift-click out of slot 46 has somewhere to go.
        player.getInventory().setItem(9, ItemStack.EMPTY);
        equipment(player).setItem(0, backpackWithStone());
        host.minecraft.gameMode.handleInventoryMouseClick(0, 46, 0, ContainerInput.QUICK_MOVE, host.minecraft.player);
        assertTrue(equipment(player).getItem(0).isEmpty());
        assertEquals(WelvoLin.LEATHER_BACKPACK.get(), player.getInventory().getItem(9).getItem());
        // Creative mode is set before handleCreativeModeItemAdd is used. The second call, with
        // stone, must not replace the iron backpack.
        player.setGameMode(net.minecraft.world.level.GameType.CREATIVE);
        host.minecraft.gameMode.handleCreativeModeItemAdd(new ItemStack(WelvoLin.IRON_BACKPACK.get()), 46);
        host.minecraft.gameMode.handleCreativeModeItemAdd(new ItemStack(Items.STONE), 46);
        assertEquals(WelvoLin.IRON_BACKPACK.get(), equipment(player).getItem(0).getItem());
    }

    /**
     * A backpack hidden by another player is not drawn on this client's copy of that player. The
     * eye button in the survival and creative inventories flips the player's own flag. Appearance
     * messages take effect only for a matching entity id in the current dimension.
     */
    @Test
    void visibilityReachesEveryViewerAndTheBackIsDrawnOnlyWhileVisible() {
        ServerPlayer other = host.join(null);
        equipment(other).setItem(0, new ItemStack(WelvoLin.DIAMOND_BACKPACK.get()));
        var copy = host.minecraft.level.getEntity(other.getId());
        RecordingCollector drawn = new RecordingCollector();
        // While the backpack is shown, the renderer collects it as its first item.
        Host.entityRenderer().render(copy, drawn);
        assertEquals(WelvoLin.DIAMOND_BACKPACK.get(), drawn.items().get(0).stack().getItem());
        // The other player's own request hides its backpack. This client's copy must follow, and
        // the renderer then collects nothing.
        other.connection.getConnection().peer().send(new GamePacketTypes.ServerboundPayload(
                new BackpackNetwork.Request(0, BackpackNetwork.Action.SET_VISIBLE, false)));
        assertFalse(ClientBackpackEquipment.visible(copy));
        drawn.clear();
        Host.entityRenderer().render(copy, drawn);
        assertTrue(drawn.items().isEmpty());

        equipment(player).setItem(0, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        InventoryScreen screen = new InventoryScreen(host.minecraft.player);
        host.minecraft.setScreen(screen);
        host.minecraft.extractFrame();
        // Found by its label, which reads "Backpack shown" while the flag is on.
        AbstractWidget eye = screen.children().stream().filter(child -> child instanceof AbstractWidget widget
                && widget.getMessage().getString().equals("Backpack shown")).map(child -> (AbstractWidget) child).findFirst().orElseThrow();
        host.minecraft.mouseHandler.click(eye.getX() + 3, eye.getY() + 3, 0);
        // One click changes both the server state and this client's view of its own player.
        assertFalse(equipment(player).visible());
        assertFalse(ClientBackpackEquipment.visible(host.minecraft.player));
        host.minecraft.extractFrame();
        assertEquals("Backpack hidden", eye.getMessage().getString());
        var creative = new net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen(host.minecraft.player);
        host.minecraft.setScreen(creative);
        // Matched by prefix because the label now says hidden. The eye is not visible on the
        // default creative tab and is clicked only after the inventory tab is selected.
        AbstractWidget creativeEye = creative.children().stream().filter(child -> child instanceof AbstractWidget widget
                && widget.getMessage().getString().startsWith("Backpack")).map(child -> (AbstractWidget) child).findFirst().orElseThrow();
        host.minecraft.extractFrame();
        assertFalse(creativeEye.visible);
        creative.selectInventoryTab(true);
        host.minecraft.extractFrame();
        host.minecraft.mouseHandler.click(creativeEye.getX() + 3, creativeEye.getY() + 3, 0);
        assertTrue(equipment(player).visible());

        // A stand whose backpack was set hidden on the server is hidden in its client copy too, so
        // the flag also reaches entities that are not players.
        ArmorStand stand = new ArmorStand(EntityTypes.ARMOR_STAND, player.level());
        equipment(stand).setItem(0, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        equipment(stand).setVisible(false);
        player.level().addFreshEntity(stand);
        var standCopy = host.minecraft.level.getEntity(stand.getId());
        assertFalse(ClientBackpackEquipment.visible(standCopy));
        // Matched by entity id in the current dimension, the stand becomes visible even though the
        // UUID is random. The second message names the player copy's own id and UUID but
        // the_nether, and the copy stays hidden.
        ClientBackpackEquipment.accept(new BackpackNetwork.Appearance(stand.getId(), java.util.UUID.randomUUID(),
                player.level().dimension().identifier(), 0, 0xFFFFFF, false, true));
        ClientBackpackEquipment.accept(new BackpackNetwork.Appearance(copy.getId(), copy.getUUID(),
                net.minecraft.resources.Identifier.withDefaultNamespace("the_nether"), 0, 0xFFFFFF, false, true));
        assertTrue(ClientBackpackEquipment.visible(standCopy));
        assertFalse(ClientBackpackEquipment.visible(copy));
    }

    /**
     * Round-trips a stand through saveWithoutId and load. It then loads data that cannot be read,
     * and finally the saved tag nested under ForgeCaps.
     */
    @Test
    void theEquipmentIsSavedWithTheEntityAndUnreadableDataIsKeptAsItWas() {
        ArmorStand stand = new ArmorStand(EntityTypes.ARMOR_STAND, player.level());
        equipment(stand).setItem(0, backpackWithStone());
        equipment(stand).setVisible(false);
        TagValueOutput output = TagValueOutput.createWithContext(RegistryAccess.EMPTY);
        stand.saveWithoutId(output);
        ArmorStand loaded = new ArmorStand(EntityTypes.ARMOR_STAND, player.level());
        loaded.load(TagValueInput.create(RegistryAccess.EMPTY, output.buildResult()));
        assertTrue(ItemStack.matches(backpackWithStone(), equipment(loaded).getItem(0)));
        assertFalse(equipment(loaded).visible());

        // An int stored under welvolin:equipment cannot be read. readable() turns false and the
        // next save writes the same int back, so the data is not lost.
        CompoundTag odd = new CompoundTag();
        odd.put("welvolin:equipment", IntTag.valueOf(7));
        loaded.load(TagValueInput.create(RegistryAccess.EMPTY, odd));
        assertFalse(equipment(loaded).readable());
        TagValueOutput again = TagValueOutput.createWithContext(RegistryAccess.EMPTY);
        loaded.saveWithoutId(again);
        assertEquals(IntTag.valueOf(7), again.buildResult().get("welvolin:equipment"));

        // The equipment tag from the first save, nested inside a ForgeCaps compound, is still
        // found and restores the stone-filled backpack.
        CompoundTag caps = new CompoundTag();
        CompoundTag forge = new CompoundTag();
        forge.put("welvolin:equipment", output.buildResult().get("welvolin:equipment"));
        caps.put("ForgeCaps", forge);
        loaded.load(TagValueInput.create(RegistryAccess.EMPTY, caps));
        assertTrue(ItemStack.matches(backpackWithStone(), equipment(loaded).getItem(0)));
    }

    /**
     * Dying at x = 3 drops exactly one leather backpack there, and the respawned player's slot is
     * empty. With keepInventory on, the respawned player still holds a backpack matching the one
     * it died with.
     */
    @Test
    void deathDropsTheBackpackOnceUnlessKeepInventoryIsOn() {
        equipment(player).setItem(0, backpackWithStone());
        player.setPos(3, 64, 4);
        player.hurtServer(player.level(), DamageSource.generic(), 100);
        // Respawning replaces the server player, which is why the checks below go through
        // host.player() rather than the player field.
        host.minecraft.player.respawn();
        var drops = player.level().getEntities().stream().filter(entity -> entity instanceof ItemEntity item
                && item.getItem().is(WelvoLin.LEATHER_BACKPACK.get())).toList();
        assertEquals(1, drops.size());
        assertEquals(3, drops.get(0).getX());
        assertTrue(equipment(host.player()).getItem(0).isEmpty());

        host.server.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        equipment(host.player()).setItem(0, backpackWithStone());
        host.player().hurtServer(host.player().level(), DamageSource.generic(), 100);
        host.minecraft.player.respawn();
        assertTrue(ItemStack.matches(backpackWithStone(), equipment(host.player()).getItem(0)));
    }
}
