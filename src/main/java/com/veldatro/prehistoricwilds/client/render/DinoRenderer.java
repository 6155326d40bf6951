/*
 * Renders any mob that exposes a DinoAnimState, using a per-species DinoModel, body texture and
 * emissive eyes layer, all located from the species string. Each frame extractRenderState
 * interpolates the entity's animation state by the partial tick into a DinoRenderState, which
 * DinoModel.setupAnim then reads. scale applies the species model scale times the age scale, and
 * culling uses a box widened by four blocks.
 */
package com.veldatro.prehistoricwilds.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.client.anim.DinoAnimationSet;
import com.veldatro.prehistoricwilds.client.model.DinoModel;
import com.veldatro.prehistoricwilds.entity.DinoAnimState;
import com.veldatro.prehistoricwilds.entity.DinoAnimated;
import com.veldatro.prehistoricwilds.entity.Dinosaur;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public class DinoRenderer<T extends Mob & DinoAnimated> extends MobRenderer<T, DinoRenderState, DinoModel> {

    private final Identifier texture;
    private final float modelScale;

    public DinoRenderer(EntityRendererProvider.Context ctx, ModelLayerLocation layer, String species,
                               float modelScale, float shadow) {
        // Each renderer loads its own animation set and hands it to the model, which binds it to
        // this species' bones.
        super(ctx, new DinoModel(ctx.bakeLayer(layer), species, DinoAnimationSet.load(species)), shadow);
        this.texture = PrehistoricWilds.id("textures/entity/" + species + "/" + species + ".png");
        this.modelScale = modelScale;
        // Built once here; the anonymous layer returns this same eyes render type every frame.
        final RenderType eyes = RenderTypes.eyes(PrehistoricWilds.id("textures/entity/" + species + "/" + species + "_eyes.png"));
        this.addLayer(new EyesLayer<DinoRenderState, DinoModel>(this) {
            @Override
            public RenderType renderType() {
                return eyes;
            }
        });
    }

    @Override
    public DinoRenderState createRenderState() {
        return new DinoRenderState();
    }

    @Override
    public void extractRenderState(T entity, DinoRenderState s, float partial) {
        super.extractRenderState(entity, s, partial);
        DinoAnimState a = entity.animState();
        // Speed is interpolated first and only its move and run weights are stored. For example,
        // speed 0.0245 gives move 0.5, and speed 0.245 gives run 0.5.
        float speed = Mth.lerp(partial, a.speedO, a.speed);
        s.phase = Mth.lerp(partial, a.phaseO, a.phase);
        s.move = DinoAnimState.moveWeight(speed);
        s.run = DinoAnimState.runWeight(speed);
        s.sleep = Mth.lerp(partial, a.sleepO, a.sleep);
        s.tailDrag = Mth.lerp(partial, a.tailDragO, a.tailDrag);
        s.fly = Mth.lerp(partial, a.flyO, a.fly);
        // For mobs that are not a Dinosaur, the saddled and sitting fields are left as they were.
        if (entity instanceof Dinosaur d) s.saddled = d.isSaddled();
        if (entity instanceof Dinosaur d) s.sitting = d.isInSittingPose();
        s.flap = Mth.lerp(partial, a.flapO, a.flap);
        // Ticks plus the partial tick, divided by 20 ticks per second, give seconds for clip
        // sampling.
        s.animTime = (entity.tickCount + partial) / 20f;
        for (int i = 0; i < s.oneShotTime.length; i++) {
            // Example: start tick 100, tickCount 110 and partial 0.5 give 0.525 s. The initial
            // start of -100000 yields thousands of seconds, past any clip, so fade returns 0.
            s.oneShotTime[i] = (entity.tickCount - a.oneShotStart[i] + partial) / 20f;
        }
    }

    @Override
    public Identifier getTextureLocation(DinoRenderState s) {
        return texture;
    }

    @Override
    protected void scale(DinoRenderState s, PoseStack poseStack) {
        // ageScale comes from the living render state, so age-dependent size multiplies the
        // species scale.
        float k = modelScale * s.ageScale;
        poseStack.scale(k, k, k);
    }

    // Animations can swing parts outside the hitbox, so culling uses a widened box.
    @Override
    protected AABB getBoundingBoxForCulling(T entity) {
        return super.getBoundingBoxForCulling(entity).inflate(4.0);
    }

    protected AABB getBoundingBoxForCulling(Entity entity, float partialTick) {
        // Widens the entity's current bounding box by 4 blocks on every side.
        return entity.getBoundingBox().inflate(4.0);
    }
}
