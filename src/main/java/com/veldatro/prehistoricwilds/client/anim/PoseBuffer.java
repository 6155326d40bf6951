/*
 * Holds per-bone arrays sized at construction, which DinoClip fills through add and vis. clear
 * must run before each new frame, since every write adds to what is already there. Rotation and
 * position are weighted sums, scale is stored as a weighted offset from 1 so that 0 means
 * unchanged, and visibility keeps the largest weighted value. Every bone index used must be below
 * the count passed to the constructor.
 */
package com.veldatro.prehistoricwilds.client.anim;

/**
 * One frame's accumulated pose: rotation and position deltas, scale offsets from 1, and
 * visibility. Clips only accumulate into it, so several weighted clips blend together.
 */
public final class PoseBuffer {

    public final float[][] rot;
    public final float[][] pos;
    public final float[][] scale;
    public final float[] vis;
    /**
     * Records whether any scale track wrote the bone since the last clear, since an offset of 0
     * alone cannot tell an untouched bone from one scaled to exactly 1.
     */
    public final boolean[] touchedScale;

    public PoseBuffer(int bones) {
        rot = new float[bones][3];
        pos = new float[bones][3];
        scale = new float[bones][3];
        vis = new float[bones];
        touchedScale = new boolean[bones];
    }

    public void clear() {
        // The length of vis equals the bone count, so this loop covers every bone.
        for (int i = 0; i < vis.length; i++) {
            for (int a = 0; a < 3; a++) {
                rot[i][a] = 0F;
                pos[i][a] = 0F;
                scale[i][a] = 0F;
            }
            vis[i] = 0F;
            touchedScale[i] = false;
        }
    }

    void add(int bone, int channel, float[] v, float w) {
        // Any channel that is neither rotation nor position writes to scale; visibility arrives
        // through vis instead.
        float[] dst = channel == DinoClip.ROT ? rot[bone] : channel == DinoClip.POS ? pos[bone] : scale[bone];
        // A scale key of 1.2 at weight 0.5 adds 0.1 to the offset.
        float off = channel == DinoClip.SCALE ? 1F : 0F;
        if (channel == DinoClip.SCALE) touchedScale[bone] = true;
        for (int a = 0; a < 3; a++) dst[a] += w * (v[a] - off);
    }

    void vis(int bone, float v) {
        // Taking the maximum keeps overlapping clips from pushing visibility above the largest
        // single contribution.
        vis[bone] = Math.max(vis[bone], v);
    }
}
