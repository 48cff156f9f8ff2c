/*
 * Drives armor stands and naturally spawned zombies and creepers through a fresh Host for each
 * test. Each entity wears its backpack in slot 0 of its NeoForgeBackpackEquipment state. Players
 * equip, take off and open that backpack by interacting with the entity. The tests also check that
 * death drops follow the ENTITY_DROPS game rule and the mob_backpacks table of the server config.
 * Interactions go through the client game mode against the client copy of each entity, looked up
 * by id.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.item.BackpackItem;
import dev.welvolin.menu.BackpackMenu;
import dev.welvolin.platform.NeoForgeBackpackEquipment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import standin.client.RecordingCollector;

class ArmorStandAndMobBackpackTest {
    @TempDir
    Path config;
    private Host host;
    private ServerLevel level;

    @BeforeEach
    void start() {
        // Set before Host.start, so the host started next uses the per-test temporary directory
        // for its config.
        System.setProperty("standin.configDir", config.toString());
        host = Host.start();
        level = host.server.overworld();
    }

    @AfterEach
    void stop() {
        // Cleared so the directory does not carry over to other test classes run in the same JVM.
        System.clearProperty("standin.configDir");
    }

    /**
     * Slot 0 of this state holds the worn backpack in every check below.
     */
    private static BackpackEquipmentState equipment(Entity entity) {
        return NeoForgeBackpackEquipment.of(entity);
    }

    private ArmorStand stand() {
        ArmorStand stand = new ArmorStand(EntityTypes.ARMOR_STAND, level);
        stand.setPos(1.5, 64, 1.5);
        level.addFreshEntity(stand);
        return stand;
    }

    /**
     * Sneaking is set on the client player first. The second stand shows that a sneaking main-hand
     * use takes the backpack off instead of opening it.
     */
    private void use(Entity target, InteractionHand hand, boolean sneaking) {
        host.minecraft.player.setShiftKeyDown(sneaking);
        // The client game mode needs the client-side entity, so the target is found on the client
        // level by its id.
        host.minecraft.gameMode.interact(host.minecraft.player, host.minecraft.level.getEntity(target.getId()), hand);
    }

    private List<ItemStack> drops() {
        // Collects the stack of every item entity in the server level. The checks compare against
        // exact lists or sizes, so any stray drop fails them.
        return level.getEntities().stream().filter(entity -> entity instanceof ItemEntity).map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    @Test
    void aStandWearsTakesOffOpensAndDropsItsBackpackWhenKilled() {
        ArmorStand stand = stand();
        host.player.getInventory().setItem(0, new ItemStack(WelvoLin.IRON_BACKPACK.get()));
        host.player.getInventory().setItem(40, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        // The off hand holds a leather backpack, yet the stand's slot stays empty: only the main
        // hand equips.
        use(stand, InteractionHand.OFF_HAND, false);
        assertTrue(equipment(stand).getItem(0).isEmpty());
        // A main-hand use with the iron backpack moves it onto the stand and out of hotbar slot 0.
        use(stand, InteractionHand.MAIN_HAND, false);
        assertEquals(WelvoLin.IRON_BACKPACK.get(), equipment(stand).getItem(0).getItem());
        assertTrue(host.player.getInventory().getItem(0).isEmpty());
        // Rendering the client entity into a recording collector must draw the worn iron backpack
        // as its first item.
        RecordingCollector drawn = new RecordingCollector();
        Host.entityRenderer().render(host.minecraft.level.getEntity(stand.getId()), drawn);
        assertEquals(WelvoLin.IRON_BACKPACK.get(), drawn.items().get(0).stack().getItem());

        // With the main hand now empty and no sneaking, the same use opens the stand's backpack
        // menu instead.
        use(stand, InteractionHand.MAIN_HAND, false);
        assertInstanceOf(BackpackMenu.class, host.player.containerMenu);
        // Discarding removes the stand without killing it. After the next tick the menu is back to
        // the inventory menu and nothing has dropped.
        stand.discard();
        host.tick();
        assertSame(host.player.inventoryMenu, host.player.containerMenu);
        assertTrue(drops().isEmpty());

        ArmorStand second = stand();
        equipment(second).setItem(0, new ItemStack(WelvoLin.DIAMOND_BACKPACK.get()));
        // The sneaking use moves the diamond backpack into the player's empty hotbar slot 0.
        use(second, InteractionHand.MAIN_HAND, true);
        assertEquals(WelvoLin.DIAMOND_BACKPACK.get(), host.player.getInventory().getItem(0).getItem());
        equipment(second).setItem(0, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        // The attack removes the stand, and the only item entity must be its leather backpack,
        // because the discarded first stand left none.
        host.minecraft.gameMode.attack(host.minecraft.player, host.minecraft.level.getEntity(second.getId()));
        assertTrue(second.isRemoved());
        assertEquals(List.of(WelvoLin.LEATHER_BACKPACK.get()), drops().stream().map(ItemStack::getItem).toList());

        // With entity drops off, the third stand's backpack stays undropped, so the single earlier
        // drop is still the only one.
        host.server.getGameRules().set(GameRules.ENTITY_DROPS, false);
        ArmorStand third = stand();
        equipment(third).setItem(0, new ItemStack(WelvoLin.LEATHER_BACKPACK.get()));
        host.minecraft.gameMode.attack(host.minecraft.player, host.minecraft.level.getEntity(third.getId()));
        assertEquals(1, drops().size());
    }

    /**
     * Writes the mob_backpacks table, using one chance for both zombies and creepers. It then
     * starts a new host and replaces host and level, so every later spawn in the test uses these
     * values.
     */
    private void writeConfig(String enabled, String chance, int maximumTier) throws IOException {
        Files.writeString(config.resolve("welvolin-server.toml"), "[mob_backpacks]\nenabled = " + enabled + "\nzombieChance = " + chance
                + "\ncreeperChance = " + chance + "\nmaximumTier = " + maximumTier + "\n");
        host = Host.start();
        level = host.server.overworld();
    }

    @Test
    void naturalZombiesAndCreepersWearBackpacksAsTheServerConfigSays() throws IOException {
        // With chance 1.0, each of twelve natural zombies must wear a backpack, and none of them
        // may be ENDER tier.
        writeConfig("true", "1.0", 3);
        for (int i = 0; i < 12; i++) {
            Mob zombie = NaturalSpawner.spawn(level, EntityTypes.ZOMBIE, new BlockPos(0, 64, 0), EntitySpawnReason.NATURAL);
            ItemStack worn = equipment(zombie).getItem(0);
            assertInstanceOf(BackpackItem.class, worn.getItem());
            assertNotEquals(BackpackItem.Tier.ENDER, ((BackpackItem) worn.getItem()).tier());
        }
        // A zombie spawned with the SPAWNER reason gets no backpack, even at chance 1.0.
        Mob summoned = NaturalSpawner.spawn(level, EntityTypes.ZOMBIE, new BlockPos(0, 64, 0), EntitySpawnReason.SPAWNER);
        assertTrue(equipment(summoned).getItem(0).isEmpty());
        // The slot is emptied after the roll, then the level is saved and loaded. The reloaded mob
        // must still report spawnRolled, so the flag survives on its own, apart from the item.
        Mob rolled = NaturalSpawner.spawn(level, EntityTypes.ZOMBIE, new BlockPos(0, 64, 0), EntitySpawnReason.NATURAL);
        equipment(rolled).removeItemNoUpdate(0);
        level.load(level.save());
        Mob reloaded = (Mob) level.getEntities().stream().filter(entity -> entity.getUUID().equals(rolled.getUUID())).findFirst().orElseThrow();
        assertTrue(equipment(reloaded).spawnRolled());

        // The creeper explodes within 30 ticks of ignite. Its drop must match the worn stack
        // exactly and sit at x 5.5, the centre of block x 5 where it spawned.
        Creeper creeper = (Creeper) NaturalSpawner.spawn(level, EntityTypes.CREEPER, new BlockPos(5, 64, 5), EntitySpawnReason.NATURAL);
        ItemStack worn = equipment(creeper).getItem(0).copy();
        creeper.ignite();
        host.tick(30);
        assertTrue(creeper.isRemoved());
        ItemEntity drop = (ItemEntity) level.getEntities().stream().filter(entity -> entity instanceof ItemEntity).findFirst().orElseThrow();
        assertTrue(ItemStack.matches(worn, drop.getItem()));
        assertEquals(5.5, drop.getX());

        // Disabled mob backpacks give a zombie nothing. Enabled with chance 0.0 gives a creeper
        // nothing as well.
        writeConfig("false", "1.0", 0);
        assertTrue(equipment(NaturalSpawner.spawn(level, EntityTypes.ZOMBIE, BlockPos.ZERO, EntitySpawnReason.NATURAL)).getItem(0).isEmpty());
        writeConfig("true", "0.0", 0);
        assertTrue(equipment(NaturalSpawner.spawn(level, EntityTypes.CREEPER, BlockPos.ZERO, EntitySpawnReason.NATURAL)).getItem(0).isEmpty());
        // The file written by writeConfig still holds the zombieChance key after the restart.
        assertTrue(Files.readString(config.resolve("welvolin-server.toml")).contains("zombieChance"));
        assertEquals(List.of(), drops().stream().filter(stack -> stack.is(Items.STONE)).toList());
    }
}
