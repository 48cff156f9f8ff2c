/*
 * Gives access to an item render state and a visibility flag, with a getter and a setter.
 */
package dev.welvolin.client.render;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public interface BackpackRenderState {
    ItemStackRenderState welvolin$item();
    boolean welvolin$visible();
    void welvolin$visible(boolean visible);
}
