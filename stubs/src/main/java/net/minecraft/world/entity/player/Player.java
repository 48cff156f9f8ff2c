// Stand-in for Minecraft 26.3: Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

/**
 * Wires a player's inventory, menus and game mode together. openMenu opens nothing and returns
 * empty, unlike Minecraft, which opens the menu and gives its id. drop ignores thrown and gives
 * the item no motion or pickup delay. Entity reach is measured to a fixed 0.6 by 1.8 box for every
 * target, not the target's own bounds. Death drops every slot in place, with no experience or
 * curse-of-vanishing check. On restore, the ender chest container is shared, not copied.
 */
public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  private PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
  public final InventoryMenu inventoryMenu;
  public AbstractContainerMenu containerMenu;
  private final Abilities abilities = new Abilities();
  private GameType gameType = GameType.SURVIVAL;

  protected Player(Level level) {
    super(EntityTypes.PLAYER, level);
    inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
    containerMenu = inventoryMenu;
  }

  public Inventory getInventory() { return inventory; }
  public PlayerEnderChestContainer getEnderChestInventory() { return enderChestInventory; }
  public Abilities getAbilities() { return abilities; }
  public PlayerModelType getModelType() { return PlayerModelType.WIDE; }
  public GameType gameMode() { return gameType; }

  public void setGameMode(GameType type) {
    gameType = type;
    abilities.instabuild = type == GameType.CREATIVE;
    abilities.mayBuild = type == GameType.SURVIVAL || type == GameType.CREATIVE;
  }

  public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
  public boolean hasInfiniteMaterials() { return abilities.instabuild; }
  public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

  @Override public ItemStack getItemInHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
  }

  public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
    return distanceToBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1) < 4.5 + buffer;
  }

  public boolean isWithinEntityInteractionRange(Entity entity, double buffer) {
    return distanceToBox(entity.getX() - 0.3, entity.getY(), entity.getZ() - 0.3, entity.getX() + 0.3, entity.getY() + 1.8,
        entity.getZ() + 0.3) < 3 + buffer;
  }

  private double distanceToBox(double x0, double y0, double z0, double x1, double y1, double z1) {
    Vec3 eye = getEyePosition();
    double dx = Math.max(Math.max(x0 - eye.x, 0), eye.x - x1);
    double dy = Math.max(Math.max(y0 - eye.y, 0), eye.y - y1);
    double dz = Math.max(Math.max(z0 - eye.z, 0), eye.z - z1);
    return Math.sqrt(dx * dx + dy * dy + dz * dz);
  }

  public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
  public void closeContainer() { containerMenu = inventoryMenu; }

  public ItemEntity drop(ItemStack stack, boolean thrown) {
    if (stack.isEmpty() || !(level() instanceof ServerLevel level)) return null;
    ItemEntity item = new ItemEntity(level, getX(), getEyePosition().y - 0.3, getZ(), stack);
    level.addFreshEntity(item);
    return item;
  }

  @Override protected void dropAllDeathLoot(ServerLevel level, DamageSource source, Collection<ItemEntity> drops) {
    if (level.getGameRules().get(GameRules.KEEP_INVENTORY)) return;
    for (int i = 0; i < inventory.getContainerSize(); i++) {
      ItemStack stack = inventory.removeItemNoUpdate(i);
      if (!stack.isEmpty()) drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack));
    }
  }

  @Override protected void afterDeath(ServerLevel level, DamageSource source) {}

  public void restoreFrom(Player original, boolean alive) {
    if (alive || original.level() instanceof ServerLevel level && level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
      for (int i = 0; i < inventory.getContainerSize(); i++) inventory.setItem(i, original.inventory.getItem(i));
      inventory.setSelectedSlot(original.inventory.getSelectedSlot());
    }
    enderChestInventory = original.enderChestInventory;
    setGameMode(original.gameType);
  }
}
