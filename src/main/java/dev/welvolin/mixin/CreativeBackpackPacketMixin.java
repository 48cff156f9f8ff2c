/*
 * After the server handles a creative-mode slot packet, passes the player, the packet's slot
 * number and its item stack to BackpackCreativeSlot.apply.
 */
package dev.welvolin.mixin;

import dev.welvolin.equipment.BackpackCreativeSlot;

import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerGamePacketListenerImpl.class, remap = false)
public abstract class CreativeBackpackPacketMixin {

    /**
     * Shadowed from the listener so the injected method can reach the connection's player without
     * a getter.
     */
    @Shadow
    public ServerPlayer player;

    /**
     * TAIL fires at the method's final return, after vanilla handling. Any early return inside the
     * method skips this hook.
     */
    @Inject(method = "handleSetCreativeModeSlot", at = @At("TAIL"))
    private void welvolin$creativeSlot(ServerboundSetCreativeModeSlotPacket packet, CallbackInfo ci) {
        BackpackCreativeSlot.apply(player, packet.slotNum(), packet.itemStack());
    }

}
