// Stand-in for Minecraft 26.3: ArmorStandRenderState.
package net.minecraft.client.renderer.entity.state;

public class ArmorStandRenderState extends HumanoidRenderState {
}
