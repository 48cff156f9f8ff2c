/*
 * Attaches a serializable backpack equipment state to players, armor stands, zombies and creepers
 * through a Forge capability. Callers read it with find, which tolerates a missing capability, or
 * with of, which requires it. When a player is cloned on the server, the old state is saved and
 * loaded into the new player. After a death without keepInventory, the saved "item" entry is
 * dropped when the state is readable. Player deaths under the same game rule move the stored stack
 * into the drops.
 */
package dev.welvolin.platform;

import dev.welvolin.equipment.BackpackEquipmentState;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class ForgeBackpackEquipment {
    private ForgeBackpackEquipment() {
    }

    /**
     * Returns null when no provider supplies the capability, such as for entity types that
     * supports rejects.
     */
    public static BackpackEquipmentState find(Entity entity) {
        Access access = entity.getCapability(CAPABILITY).orElse(null);
        return access == null ? null : access.state();
    }

    /**
     * Throws IllegalStateException when the capability is absent, so use it only for entities that
     * supports accepts.
     */
    public static BackpackEquipmentState of(Entity entity) {
        return entity.getCapability(CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("Missing backpack equipment capability"))
                .state();
    }

    /**
     * The instanceof checks also admit subclasses, so types that extend Zombie are covered as
     * well.
     */
    public static boolean supports(Entity entity) {
        return entity instanceof Player
                || entity instanceof ArmorStand
                || entity instanceof Zombie
                || entity instanceof Creeper;
    }

    public static void register(BusGroup bus) {
        // Each supported entity gets its own Provider. The invalidation listener lets the entity's
        // capability invalidation reach that provider's LazyOptional.
        AttachCapabilitiesEvent.Entities.BUS.addListener(event -> {
            if (supports(event.getObject())) {
                Provider provider = new Provider();
                event.addCapability(Identifier.fromNamespaceAndPath("welvolin", "equipment"), provider);
                event.addListener(provider::invalidate);
            }
        });

        PlayerEvent.Clone.BUS.addListener(event -> {
            if (event.getEntity().level() instanceof ServerLevel level) {
                // The original player's capabilities are revived so they can be read for the copy.
                // The finally block invalidates them again even if loading throws.
                event.getOriginal().reviveCaps();
                try {
                    BackpackEquipmentState original = of(event.getOriginal());
                    BackpackEquipmentState clone = of(event.getEntity());
                    CompoundTag saved = original.save(event.getOriginal().registryAccess());
                    // Example: a readable state, a death, and keepInventory off means the clone
                    // loads everything saved except "item". A respawn after a return from the End,
                    // or a death with keepInventory on, keeps the item.
                    if (original.readable() && event.isWasDeath() && !level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
                        saved.remove("item");
                    }
                    clone.load(event.getEntity().registryAccess(), saved);
                } finally {
                    event.getOriginal().invalidateCaps();
                }
            }
        });

        LivingDropsEvent.BUS.addListener(event -> {
            // Only server-side player deaths with keepInventory off reach the drop logic. Armor
            // stands and mobs are not handled here.
            if (!(event.getEntity() instanceof Player player) || !(player.level() instanceof ServerLevel level)
                    || level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
                return;
            }

            // Slot 0 is taken out of the state, so the stack leaves the equipment when it becomes
            // a drop.
            ItemStack stored = of(player).removeItemNoUpdate(0);
            if (stored.isEmpty()) {
                return;
            }
            event.getDrops().add(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stored));
        });
    }

    public static final Capability<Access> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    @AutoRegisterCapability
    public interface Access {
        BackpackEquipmentState state();
    }

    /**
     * Owns one state per entity and persists it as a CompoundTag through the state's own save and
     * load.
     */
    private static final class Provider implements ICapabilitySerializable<CompoundTag> {
        private final BackpackEquipmentState state = new BackpackEquipmentState();
        private LazyOptional<Access> optional = LazyOptional.of(() -> new Access() {
            @Override
            public BackpackEquipmentState state() {
                return state;
            }
        });

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
            if (capability != CAPABILITY) {
                return LazyOptional.empty();
            }
            // After invalidation, the next request wraps the same state in a new LazyOptional, so
            // the data survives while handles held by earlier callers stay invalid.
            if (!optional.isPresent()) {
                // The inner lambda implements Access by returning the shared state.
                optional = LazyOptional.of(() -> () -> state);
            }
            return CAPABILITY.orEmpty(capability, optional);
        }

        private void invalidate() {
            optional.invalidate();
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider registries) {
            return state.save(registries);
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
            state.load(registries, tag);
        }
    }
}
