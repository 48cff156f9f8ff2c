package dev.welvolin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Draws the worn backpack on the entity's back. The render state must also implement
 * BackpackRenderState, or the cast in submit fails.
 */
public final class BackpackRenderLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    public BackpackRenderLayer(final RenderLayerParent<S, M> parent) {
        super(parent);
    }

    /** Scales the item slightly down and flips it on Y and Z so it faces outward and upright. */
    public static void applyWearableOrientation(final PoseStack poses) {
        poses.scale(0.95F, -0.95F, -0.95F);
    }

    @Override
    public void submit(final PoseStack poses, final SubmitNodeCollector collector, final int lightCoords, final S state, final float yRot, final float xRot) {
        BackpackRenderState backpack = (BackpackRenderState) state;
        // Invisible entities and hidden backpacks draw nothing.
        if (!backpack.welvolin$visible() || state.isInvisible) return;

        // Push and pop keep these transforms out of the layers drawn after this one.
        poses.pushPose();
        getParentModel().root().translateAndRotate(poses);
        // Follow the body part's pose where the model has one; otherwise the root pose alone is used.
        if (getParentModel().root().hasChild("body")) {
            getParentModel().root().getChild("body").translateAndRotate(poses);
        }
        // Applied after the body pose and before the flip, so the offset uses the body's axes.
        poses.translate(0.0D, 0.35D, 0.35D);
        applyWearableOrientation(poses);
        // Passing the outline color keeps the backpack inside a glowing entity's outline.
        backpack.welvolin$item().submit(poses, collector, lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poses.popPose();
    }
}
