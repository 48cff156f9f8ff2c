/*
 * Keeps a backpack equipment state on each entity and stores it in the entity's saved data under
 * "welvolin:equipment", but only for entities that FabricBackpackEquipment.supports accepts. Both
 * hooks run at the tail of the vanilla save and load methods. Loading always passes the state a
 * compound, which is empty when nothing was stored.
 */
package dev.welvolin.mixin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;

import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.platform.BackpackEquipmentHolder;
import dev.welvolin.platform.FabricBackpackEquipment;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityBackpackDataMixin implements BackpackEquipmentHolder {
    /**
     * Stays null until the getter first runs, so entities that never reach it carry no state
     * object.
     */
    @Unique
    private BackpackEquipmentState welvolin$equipment;

    @Override
    public BackpackEquipmentState welvolin$getEquipment() {
        if (this.welvolin$equipment == null) {
            this.welvolin$equipment = new BackpackEquipmentState();
        }
        return this.welvolin$equipment;
    }

    /**
     * Unsupported entities get no key at all, so their saved data is left exactly as vanilla
     * writes it.
     */
    @Inject(method = "saveWithoutId", at = @At("TAIL"))
    private void welvolin$save(ValueOutput output, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        if (FabricBackpackEquipment.supports(self)) {
            CompoundTag saved = this.welvolin$getEquipment().save(self.registryAccess());
            // A payload that was not a compound when loaded is written back as it was.
            Tag opaque = saved.get("welvolin:unreadable_outer");
            if (opaque != null) {
                output.store("welvolin:equipment", Codec.PASSTHROUGH, new Dynamic<>(NbtOps.INSTANCE, opaque));
            } else {
                // Normal case: the compound from the state is stored as a compound.
                output.store("welvolin:equipment", CompoundTag.CODEC, saved);
            }
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void welvolin$load(ValueInput input, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        if (FabricBackpackEquipment.supports(self)) {
            Optional<Dynamic<?>> raw = input.read("welvolin:equipment", Codec.PASSTHROUGH);
            // The top-level key wins, so the ForgeCaps entry is read only when the top-level key
            // is absent.
            if (raw.isEmpty()) {
                // Fall back to the entry nested under ForgeCaps.
                raw = input.child("ForgeCaps")
                        .flatMap(caps -> caps.read("welvolin:equipment", Codec.PASSTHROUGH));
            }
            // Absent data still leads to a load call, with this empty compound.
            CompoundTag tag = new CompoundTag();
            if (raw.isPresent()) {
                // Converting to NBT means the value is an NBT tag, whatever ops the input was read
                // with.
                Tag value = raw.get().convert(NbtOps.INSTANCE).getValue();
                if (value instanceof CompoundTag compound) {
                    tag = compound;
                } else {
                    // For example, a stored list becomes {"welvolin:unreadable_outer": [...]}, the
                    // same marker key that save checks for.
                    tag.put("welvolin:unreadable_outer", value.copy());
                }
            }
            this.welvolin$getEquipment().load(self.registryAccess(), tag);
        }
    }
}
