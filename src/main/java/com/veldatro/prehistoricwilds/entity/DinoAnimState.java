package com.veldatro.prehistoricwilds.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Client-side animation bookkeeping for a dinosaur entity: locomotion phase and speed, sleep, tail drag,
 * flight blend and one-shot start ticks, each with its previous-tick value for interpolation.
 */
public final class DinoAnimState {

    // Per-species stride lengths and model scale.
    private final float walkStride, runStride, modelScale;

    // --- Locomotion ---
    public float phase, phaseO, speed, speedO;

    // --- Low-pass states ---
    public float sleep, sleepO;
    /**
     * Smoothed body-yaw change per tick, clamped to ±20°.
     */
    public float tailDrag, tailDragO;

    // --- Aerial blend + wing-beat envelope ---
    public float fly, flyO;   // 0 grounded .. 1 airborne
    public float flap, flapO; // 1 = flapping, 0 = gliding

    // --- One-shot start ticks, read by the renderer as elapsed seconds ---
    public static final int ROAR = 0, BITE = 1, POUNCE = 2;
    /**
     * This far in the past, all one-shots read as long finished.
     */
    public final int[] oneShotStart = {-100000, -100000, -100000};

    public DinoAnimState(float walkStride, float runStride, float modelScale) {
        this.walkStride = walkStride;
        this.runStride = runStride;
        this.modelScale = modelScale;
    }

    /**
     * Call once per client tick. Smooths speed from the measured horizontal delta, accumulates the
     * locomotion phase by distance with stride blended by speed and scaled by the entity's scale, and
     * updates the sleep and tail drag states.
     */
    public void clientTick(LivingEntity e, boolean sleeping) {
        clientTick(e, sleeping, false);
    }

    /** Flying-species overload: {@code flying} tells whether the entity is currently flying. */
    public void clientTick(LivingEntity e, boolean sleeping, boolean flying) {
        // Aerial blend; flaps while not descending, plus a 3s burst every 10s.
        flyO = fly;
        flapO = flap;
        // Takes 12 ticks to go fully airborne or fully grounded.
        fly = Mth.approach(fly, flying ? 1f : 0f, 1f / 12f);
        double vy = e.getY() - e.yo;
        // The full condition is true 60 out of every 200 ticks, so the entity flaps even while
        // descending during that window.
        float wantFlap = (vy > -0.04 || e.tickCount % 200 < 60) ? 1f : 0f;
        flap = Mth.approach(flap, wantFlap, 1f / 15f);

        phaseO = phase;
        speedO = speed;
        sleepO = sleep;
        tailDragO = tailDrag;

        double dx = e.getX() - e.xo;
        double dz = e.getZ() - e.zo;
        float v = (float) Math.sqrt(dx * dx + dz * dz);
        // A jump of more than 2 blocks per tick counts as standing still.
        if (v > 2.0f) v = 0f; // teleport/spawn frame; don't spin the gait
        // Exponential smoothing with 35% of the gap closed per tick.
        speed += (v - speed) * 0.35f;

        // Stride-blended accumulation: dividing the measured per-tick distance by an interpolated stride
        // keeps cycle length glued to ground speed at every gait.
        float run = runWeight(speed);
        // Stride is in model pixels, hence /16. Example: with a stride of 32, modelScale 1 and
        // scale 1, each cycle covers 2 blocks.
        float strideBlocks = Mth.lerp(run, walkStride, runStride) / 16f * modelScale * e.getScale();
        // The 0.05 floor stops a zero or tiny stride from making the phase blow up.
        phase += v / Math.max(strideBlocks, 0.05f);
        // phaseO is shifted by the same amount so the interpolated value stays continuous.
        if (phase > 64f) { // keep the float small; animations wrap cycle-relative so this is invisible
            float f = (float) Math.floor(phase);
            phase -= f;
            phaseO -= f;
        }

        float target = sleeping ? 1f : 0f;
        // ~1.75s in, ~1.75s out
        sleep = Mth.approach(sleep, target, 1f / 35f);

        // Tails react softly to turns.
        float yawDelta = Mth.wrapDegrees(e.yBodyRot - e.yBodyRotO);
        tailDrag += (Mth.clamp(yawDelta, -20f, 20f) - tailDrag) * 0.2f;
    }

    /** Records the tick at which a one-shot started. */
    public void startOneShot(int which, int tick) {
        // which must be ROAR, BITE or POUNCE.
        oneShotStart[which] = tick;
    }

    /** 0→1 as speed rises from standing to walking pace (smooth-step). */
    public static float moveWeight(float speed) {
        // Gives 0 below 0.004 blocks/tick and 1 above 0.045.
        return smooth(0.004f, 0.045f, speed);
    }

    /** 0→1 across the walk/run speed boundary. */
    public static float runWeight(float speed) {
        return smooth(0.19f, 0.30f, speed);
    }

    private static float smooth(float a, float b, float x) {
        float t = Mth.clamp((x - a) / (b - a), 0f, 1f);
        return t * t * (3f - 2f * t);
    }
}
