/*
 * Fills each living entity's render state with the backpack item model after vanilla extraction.
 * It first clears the backpack fields and then sets them again only when a backpack should be
 * drawn. Appearance data synced to the client is used when present; otherwise the entity's local
 * equipment state is read.
 */
package dev.welvolin.mixin;

import dev.welvolin.client.ClientBackpackEquipment;
import dev.welvolin.client.render.BackpackRenderState;
import dev.welvolin.equipment.BackpackEquipmentState;
import dev.welvolin.network.BackpackNetwork;
import dev.welvolin.platform.FabricBackpackEquipment;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntityRenderer.class, remap = false)
public abstract class LivingBackpackRendererMixin {
    @Shadow
    @Final
    protected ItemModelResolver itemModelResolver;

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void welvolin$extract(LivingEntity entity, LivingEntityRenderState state, float partial,
            CallbackInfo ci) {
        // The cast succeeds only if the render state implements BackpackRenderState.
        BackpackRenderState target = (BackpackRenderState) state;
        // Render state objects can carry values from earlier extraction, so these fields are reset
        // before any early return.
        target.welvolin$item().clear();
        target.welvolin$visible(false);
        if (!FabricBackpackEquipment.supports(entity) || !entity.isAlive() || state.isInvisible) {
            return;
        }
        BackpackNetwork.Appearance appearance = ClientBackpackEquipment.get(entity);
        ItemStack stack = ItemStack.EMPTY;
        if (appearance != null) {
            // Synced data hides the backpack when it is not visible or when its tier is outside 0
            // to 4. The server sends -1 when no backpack is equipped.
            if (!appearance.visible() || appearance.tier() < 0 || appearance.tier() > 4) {
                return;
            }
            stack = ClientBackpackEquipment.renderStack(entity);
        } else {
            // Fallback when no synced appearance exists for this entity, reading the equipment
            // state directly.
            BackpackEquipmentState equipment = FabricBackpackEquipment.find(entity);
            if (equipment == null || !equipment.visible()) {
                return;
            }
            stack = equipment.getItem(0);
        }
        // Humanoids that are fall flying get no backpack model.
        if (!stack.isEmpty() && (!(state instanceof HumanoidRenderState humanoid) || !humanoid.isFallFlying)) {
            this.itemModelResolver.updateForLiving(target.welvolin$item(), stack,
                    ItemDisplayContext.FIXED, entity);
            target.welvolin$visible(true);
        }
    }
}
