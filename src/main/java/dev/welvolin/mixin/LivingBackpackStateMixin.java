/*
 * Adds backpack data to every living entity render state: its own ItemStackRenderState and a
 * visibility flag. Both are exposed through BackpackRenderState, so code can cast a state to read
 * or write them.
 */
package dev.welvolin.mixin;

import dev.welvolin.client.render.BackpackRenderState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = LivingEntityRenderState.class, remap = false)
public abstract class LivingBackpackStateMixin implements BackpackRenderState {

    @Unique
    private final ItemStackRenderState welvolin$item = new ItemStackRenderState();

    /**
     * Starts false, so a state counts as hidden until the setter is called.
     */
    @Unique
    private boolean welvolin$visible;

    @Override
    public ItemStackRenderState welvolin$item() {
        return welvolin$item;
    }

    @Override
    public boolean welvolin$visible() {
        return welvolin$visible;
    }

    @Override
    public void welvolin$visible(boolean visible) {
        welvolin$visible = visible;
    }

}
