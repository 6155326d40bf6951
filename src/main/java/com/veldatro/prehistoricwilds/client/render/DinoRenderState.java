package com.veldatro.prehistoricwilds.client.render;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Filled each frame by DinoRenderer.extractRenderState and read by DinoModel.setupAnim.
 */
public class DinoRenderState extends LivingEntityRenderState {
    public float animTime;
    public float phase;
    public float move;
    public float run;
    public float sleep;
    public float tailDrag;
    public float fly;
    public boolean saddled;
    public boolean sitting;
    /**
     * Runs from 1 when flapping down to 0 when gliding, and splits the air weight between the fly
     * and glide clips.
     */
    public float flap;
    /** Seconds since each one-shot started; negative means not started (read by DinoModel). */
    public final float[] oneShotTime = {-1f, -1f, -1f};
}
