/*
 * Exposes the screen's leftPos and topPos fields so other mixins can draw relative to the
 * container's top-left corner.
 */
package dev.welvolin.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface ContainerScreenAccessor {

    @Accessor("leftPos")
    int welvolin$getLeftPos();

    @Accessor("topPos")
    int welvolin$getTopPos();

}
