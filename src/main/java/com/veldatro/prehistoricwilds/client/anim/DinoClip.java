/*
 * Stores one clip's tracks and, for a given time and weight, samples each bound track and adds the
 * result into a PoseBuffer. Looped clips wrap time modulo the length, while other clips clamp it
 * to the range from 0 to the length. Rotation, position and scale find the key segment around the
 * time and blend it with Catmull-Rom, taking neighbour keys cyclically when looped and repeating
 * end keys otherwise. Visibility takes the value of the last key at or before the time.
 */
package com.veldatro.prehistoricwilds.client.anim;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A keyframed clip. Each track carries its own time array, so tracks of differing key
 * counts are valid. Rotation, position and scale channels are Catmull-Rom interpolated;
 * visibility is stepped. Looped clips wrap so the final key meets the first.
 */
public final class DinoClip {

    /**
     * These codes also pick the target array in PoseBuffer.add.
     */
    public static final int ROT = 0;
    public static final int POS = 1;
    public static final int SCALE = 2;
    public static final int VIS = 3;

    public final String name;
    public final float length;
    public final boolean loop;
    /**
     * Package-private so the loader can fill it after construction.
     */
    final List<Track> tracks = new ArrayList<>();

    DinoClip(String name, float length, boolean loop) {
        this.name = name;
        this.length = length;
        this.loop = loop;
    }

    static final class Track {
        final String bone;
        final int channel;
        final float[] t;
        final float[][] v;
        /**
         * Stays -1 until bind finds the bone name in the index.
         */
        int boneIndex = -1;

        Track(String bone, int channel, float[] t, float[][] v) {
            this.bone = bone;
            this.channel = channel;
            this.t = t;
            this.v = v;
        }
    }

    void bind(Map<String, Integer> index) {
        for (Track tr : tracks) {
            Integer i = index.get(tr.bone);
            tr.boneIndex = i == null ? -1 : i;
        }
    }

    public void addTo(PoseBuffer pose, float time, float weight) {
        // A weight of zero or less contributes nothing.
        if (weight <= 0F) return;
        // With length 2, a looped time of 5.5 becomes 1.5, and -0.5 gives -0.5 from the remainder,
        // then 1.5 after the next line; a non-looped time of 3 clamps to 2.
        float t = loop ? time % length : Math.min(Math.max(time, 0F), length);
        if (loop && t < 0F) t += length;
        // Scratch output, reused for every track in this call.
        float[] out = new float[3];
        for (Track tr : tracks) {
            if (tr.boneIndex < 0) continue;
            if (tr.channel == VIS) {
                float[] v = tr.v[0];
                // Before the first key the first key's value holds; the small tolerance lets a
                // time just under a key's time count as reaching it.
                for (int k = 0; k < tr.t.length; k++) if (tr.t[k] <= t + 1e-6F) v = tr.v[k];
                // Several clips merge visibility by maximum, not by sum.
                pose.vis(tr.boneIndex, weight * v[0]);
                continue;
            }
            sample(tr, t, out);
            pose.add(tr.boneIndex, tr.channel, out, weight);
        }
    }

    private void sample(Track tr, float t, float[] out) {
        int n = tr.t.length;
        float[][] ks = tr.v;
        // A single key gives a constant value.
        if (n == 1) { System.arraycopy(ks[0], 0, out, 0, 3); return; }

        if (loop) {
            int i = 0;
            while (i + 1 < n && tr.t[i + 1] <= t) i++;
            if (t < tr.t[0]) i = n - 1; // wrapped segment between last and first key
            int j = (i + 1) % n;
            float t0 = tr.t[i];
            // Keys at 0.2, 1.0 and 1.8 with length 2: at t 1.9, i is 2 and j is 0, t1 is 2.2 and u
            // is 0.25; at t 0.1, tt becomes 2.1 and u is 0.75.
            float t1 = tr.t[j] + (j <= i ? length : 0F);
            float tt = t + (t < t0 ? length : 0F);
            // Guards against division by zero when two keys share a time.
            float u = t1 == t0 ? 0F : (tt - t0) / (t1 - t0);
            // floorMod makes the previous key of index 0 the last key, so the curve stays smooth
            // across the wrap.
            catmull(ks[Math.floorMod(i - 1, n)], ks[i], ks[j], ks[(j + 1) % n], u, out);
            return;
        }

        // Outside the key range the end value holds.
        if (t <= tr.t[0]) { System.arraycopy(ks[0], 0, out, 0, 3); return; }
        if (t >= tr.t[n - 1]) { System.arraycopy(ks[n - 1], 0, out, 0, 3); return; }
        int i = 0;
        while (tr.t[i + 1] < t) i++;
        float u = (t - tr.t[i]) / (tr.t[i + 1] - tr.t[i]);
        float[] p1 = ks[i];
        float[] p2 = ks[i + 1];
        float[] p0 = i > 0 ? ks[i - 1] : p1;          // endpoints reuse the end key as the outer control point
        float[] p3 = i + 2 < n ? ks[i + 2] : p2;
        catmull(p0, p1, p2, p3, u, out);
    }

    /**
     * Uniform Catmull-Rom per axis: u of 0 yields p1 and u of 1 yields p2.
     */
    private static void catmull(float[] p0, float[] p1, float[] p2, float[] p3, float u, float[] out) {
        float u2 = u * u, u3 = u2 * u;
        for (int a = 0; a < 3; a++) {
            out[a] = 0.5F * ((2F * p1[a])
                    + (-p0[a] + p2[a]) * u
                    + (2F * p0[a] - 5F * p1[a] + 4F * p2[a] - p3[a]) * u2
                    + (-p0[a] + 3F * p1[a] - 3F * p2[a] + p3[a]) * u3);
        }
    }
}
