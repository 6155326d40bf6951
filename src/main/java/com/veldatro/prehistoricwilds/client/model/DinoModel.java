/*
 * Turns a DinoRenderState into a pose each frame. setupAnim clears a shared PoseBuffer, adds each
 * clip weighted by the state's fly, sleep, move, run and one-shot values, layers head look and
 * tail drag on top, then adds the summed deltas onto the ModelParts. The constructor resolves the
 * species' bone list once into parallel arrays whose indices match the PoseBuffer rows and the
 * index map bound into the animation set, so all three must keep the same order. Named bones and
 * clips a species lacks become -1 or null and are skipped.
 */
package com.veldatro.prehistoricwilds.client.model;

import com.veldatro.prehistoricwilds.client.ClientCompat;
import com.veldatro.prehistoricwilds.client.anim.DinoAnimationSet;
import com.veldatro.prehistoricwilds.client.anim.DinoClip;
import com.veldatro.prehistoricwilds.client.anim.PoseBuffer;
import com.veldatro.prehistoricwilds.client.render.DinoRenderState;
import com.veldatro.prehistoricwilds.entity.DinoAnimState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Blends a species' animation clips by weight into one {@link PoseBuffer} and applies the resulting
 * pos/rot/scale deltas onto the baked model parts. Clip angles are degrees; they are converted to radians
 * when applied.
 */
public class DinoModel extends EntityModel<DinoRenderState> {

    private static final float DEG = 0.017453292F;

    /**
     * Entries may be null when the baked root has no part of that bone name; the apply loop skips
     * those.
     */
    private final ModelPart[] parts;
    private final boolean[] hiddenByDefault;
    private final DinoAnimationSet anims;
    private final PoseBuffer pose;
    /**
     * Each is -1 when the species has no bone of that name.
     */
    private final int neck, head, saddle;
    private final int[] tail;
    private final DinoClip idle, walk, run, sleep, fly, glide, base;
    private final DinoClip[] oneShots; // indexed DinoAnimState.ROAR/BITE/POUNCE

    public DinoModel(ModelPart root, String species, DinoAnimationSet anims) {
        super(root, ClientCompat.cutoutNoCull());
        List<DinoGeometry.BoneInfo> bones = DinoGeometry.bones(species);
        this.parts = new ModelPart[bones.size()];
        this.hiddenByDefault = new boolean[bones.size()];
        Map<String, Integer> index = new HashMap<>();
        Function<String, ModelPart> byName = root.createPartLookup();
        for (int i = 0; i < bones.size(); i++) {
            DinoGeometry.BoneInfo b = bones.get(i);
            parts[i] = byName.apply(b.name());
            hiddenByDefault[i] = b.hidden();
            index.put(b.name(), i);
        }
        this.anims = anims;
        // Gives the animation set the same bone-name-to-row map used for parts, so clip rows and
        // part rows line up.
        anims.bind(index);
        this.pose = new PoseBuffer(bones.size());
        this.neck = index.getOrDefault("neck", -1);
        this.head = index.getOrDefault("head", -1);
        this.saddle = index.getOrDefault("saddle", -1);
        this.tail = new int[anims.tail.size()];
        for (int i = 0; i < tail.length; i++) this.tail[i] = index.getOrDefault(anims.tail.get(i), -1);

        this.idle = anims.get("idle");
        this.walk = anims.get("walk");
        this.run = anims.get("run");
        this.sleep = anims.get("sleep");
        this.fly = anims.get("fly");
        this.glide = anims.get("glide");
        this.base = anims.get("base");
        this.oneShots = new DinoClip[]{
                anims.get("roar"), anims.get("bite"), anims.get("pounce")
        };
    }

    @Override
    public void setupAnim(DinoRenderState s) {
        // Resets parts to their baked pose first; everything below adds onto current values, so
        // without this the deltas would compound frame after frame.
        super.setupAnim(s);
        PoseBuffer p = this.pose;
        // The buffer is reused across frames and must start at zero before clips add into it.
        p.clear();

        float air = fly != null ? s.fly : 0f;
        float ground = 1f - air;
        // Example: fly 0.25 and sleep 0.5 give ground 0.75 and awake 0.375. Air stays 0 for
        // species without a fly clip, whatever the state says.
        float awake = (1f - s.sleep) * ground;

        // One-shot envelopes.
        float[] w = new float[oneShots.length];
        for (int i = 0; i < w.length; i++) {
            DinoClip c = oneShots[i];
            // Roar ramps over 0.2 s, the others over 0.08 s. A one-shot whose start tick lies far
            // in the past has an elapsed time beyond its length, so fade yields 0.
            w[i] = (c != null && s.oneShotTime[i] >= 0f) ? fade(s.oneShotTime[i], c.length, i == DinoAnimState.ROAR ? 0.2f : 0.08f) : 0f;
        }
        float roarW = w[DinoAnimState.ROAR];
        // Bite is left out, so a bite does not damp the head look.
        float actionW = Math.max(roarW, w[DinoAnimState.POUNCE]);

        // --- 1. Weighted blend into the pose buffer ---
        // base props (full on the ground, out while flying); looping clips blend idle<->walk<->run
        // continuously by the speed weights; a pounce suppresses walk/run.
        if (base != null) base.addTo(p, 0f, ground);
        // Idle never fully drops out while moving: at move 1 it keeps 0.3 of awake.
        if (idle != null) idle.addTo(p, s.animTime, awake * (1f - 0.7f * s.move));
        if (walk != null) walk.addTo(p, s.phase, awake * s.move * (1f - s.run) * (1f - w[DinoAnimState.POUNCE]));
        // Walk and run share the phase and split the move weight by run weight, so run 0.5 gives
        // each half.
        if (run != null) run.addTo(p, s.phase, awake * s.move * s.run * (1f - w[DinoAnimState.POUNCE]));
        for (int i = 0; i < w.length; i++) {
            // A weight above 0 implies the clip exists. One-shots also play while airborne.
            if (w[i] > 0f) oneShots[i].addTo(p, s.oneShotTime[i], (awake + air) * w[i]);
        }
        if (s.sleep > 0f && sleep != null) sleep.addTo(p, s.animTime, s.sleep * ground);
        if (air > 0f) {
            // The fly clip is non-null here because air is forced to 0 without it. Flap splits the
            // airborne weight between flapping and gliding.
            fly.addTo(p, s.animTime, air * s.flap);
            if (glide != null) glide.addTo(p, s.animTime, air * (1f - s.flap));
        }

        // --- 2. Head look (neck and head share the look angles), damped during roar/pounce ---
        float look = awake + air * 0.5f;
        // Example: yRot 80 clamps to 55; fully awake during a full-weight roar it becomes 55 ×
        // 0.25 = 13.75 degrees before lookNeck or lookHead scale it.
        float yaw = Mth.clamp(s.yRot, -55f, 55f) * look * (1f - 0.75f * actionW);
        float pitch = Mth.clamp(s.xRot, -35f, 35f) * look * (1f - 0.75f * actionW);
        if (neck >= 0) {
            p.rot[neck][0] += pitch * anims.lookNeck;
            p.rot[neck][1] += yaw * anims.lookNeck;
        }
        if (head >= 0) {
            p.rot[head][0] += pitch * anims.lookHead;
            p.rot[head][1] += yaw * anims.lookHead;
        }

        // --- 3. Tail drag from body turning, stronger towards the tail tip ---
        for (int i = 0; i < tail.length; i++) {
            // Segment 0 gets 0.9 × drag and segment 2 gets 1.6 ×. The negative sign makes the tail
            // yaw opposite in sign to the body's yaw change.
            if (tail[i] >= 0) p.rot[tail[i]][1] += -s.tailDrag * (0.9f + 0.35f * i) * awake;
        }

        // --- 4. Apply the buffer onto the baked parts (rotations are radians, deltas are additive) ---
        for (int i = 0; i < parts.length; i++) {
            ModelPart part = parts[i];
            if (part == null) continue;
            float[] r = p.rot[i];
            float[] o = p.pos[i];
            // DEG converts the clip degrees to radians.
            part.xRot += r[0] * DEG;
            part.yRot += r[1] * DEG;
            part.zRot += r[2] * DEG;
            part.x += o[0];
            part.y += o[1];
            part.z += o[2];
            // Scale is replaced, not added, and only for bones a clip touched; untouched bones
            // keep their baked scale.
            if (p.touchedScale[i]) {
                part.xScale = 1f + p.scale[i][0];
                part.yScale = 1f + p.scale[i][1];
                part.zScale = 1f + p.scale[i][2];
            }
            // Bones hidden by default show only while their blended visibility reaches 0.5; all
            // other bones are forced visible each frame.
            part.visible = !hiddenByDefault[i] || p.vis[i] >= 0.5f;
        }
        // The saddle follows the saddled flag, overriding its animated visibility.
        if (saddle >= 0 && parts[saddle] != null) parts[saddle].visible = s.saddled;

        // Babies get an enlarged head.
        if (s.isBaby && head >= 0 && parts[head] != null) {
            ModelPart h = parts[head];
            // Multiplies after the scale step, so it stacks on any animated head scale.
            h.xScale *= 1.4f;
            h.yScale *= 1.4f;
            h.zScale *= 1.4f;
        }
    }

    /**
     * 0 at ends and beyond, 1 across the middle, with {@code edge} seconds ramps.
     */
    private static float fade(float t, float length, float edge) {
        if (t < 0 || t > length) return 0f;
        // Example: length 2, edge 0.2 and t 0.1 give a = 0.5 and b = 1, so the weight is 0.5.
        float a = Math.min(1f, t / edge), b = Math.min(1f, (length - t) / edge);
        return Math.min(a, b);
    }
}
