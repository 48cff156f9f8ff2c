/*
 * Draws the backpack held by a placed block entity as an item model in the fixed display context,
 * turned to match the block's facing. extractRenderState fills a per-block State with the yaw and
 * the resolved item model, and submit then draws only from that State, so extraction has to run
 * before submission.
 */
package dev.welvolin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.welvolin.block.BackpackBlock;
import dev.welvolin.block.BackpackBlockEntity;
import dev.welvolin.block.BackpackShapes;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

public final class PlacedBackpackRenderer implements BlockEntityRenderer<BackpackBlockEntity, PlacedBackpackRenderer.State> {
    private final ItemModelResolver resolver;

    public PlacedBackpackRenderer(BlockEntityRendererProvider.Context context) {
        this.resolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(BackpackBlockEntity entity, State state, float partialTicks, Vec3 cameraPosition, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        // The default extraction fills the base fields of the state, including the light value
        // that submit passes to the item.
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraPosition, crumblingOverlay);
        state.yaw = BackpackShapes.placedYaw(entity.getBlockState().getValue(BackpackBlock.FACING));
        // No entity is passed, and the seed is the block position's hash, so a given position
        // always resolves with the same seed.
        this.resolver.updateForTopItem(state.item, entity.backpack(), ItemDisplayContext.FIXED, entity.getLevel(), null, entity.getBlockPos().hashCode());
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraState) {
        poseStack.pushPose();
        // The model is centred on the block horizontally and raised 0.3125, which is 5/16 of a
        // block.
        poseStack.translate(0.5, 0.3125, 0.5);
        // Rotating after the translation turns the model about the block's centre rather than
        // about its corner.
        poseStack.rotateDegrees(Axis.YP, state.yaw);
        state.item.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        // Popping restores the pose stack so that the next renderer does not inherit this
        // transform.
        poseStack.popPose();
    }

    public static final class State extends BlockEntityRenderState {
        /**
         * The item state is final and is updated in place on each extraction rather than being
         * replaced.
         */
        final ItemStackRenderState item = new ItemStackRenderState();
        float yaw;
    }
}
