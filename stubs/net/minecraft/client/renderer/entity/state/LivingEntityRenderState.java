// Stand-in for Minecraft's LivingEntityRenderState: age scale, baby flag, head yaw relative to body, pitch.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float ageScale = 1F;
    public float yRot;
    public float xRot;
    public boolean isBaby;
}
