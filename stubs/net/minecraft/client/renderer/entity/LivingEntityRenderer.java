// Stand-in for Minecraft's LivingEntityRenderer: keeps model and layers, fills the living state, poses on render.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    /**
     * shadowRadius is dropped here; the game's renderer keeps it for the shadow.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {}

    @Override
    public void extractRenderState(T entity, S state, float partial) {
        super.extractRenderState(entity, state, partial);
        state.ageScale = entity.getAgeScale();
        state.isBaby = entity.isBaby();
        // Head yaw and pitch come from the current tick without blending by partial, which the
        // game applies.
        state.yRot = Mth.wrapDegrees(entity.yHeadRot - entity.yBodyRot);
        state.xRot = entity.getXRot();
    }

    /** Host: one frame; scales the pose, poses the model, returns the model's then each layer's render type. */
    public List<RenderType> render(S state, PoseStack poseStack) {
        scale(state, poseStack);
        model.setupAnim(state);
        List<RenderType> types = new ArrayList<>();
        types.add(model.renderType(getTextureLocation(state)));
        // Only eyes layers add a render type; other layers contribute nothing here.
        for (RenderLayer<S, M> layer : layers) {
            if (layer instanceof EyesLayer<?, ?> eyes) types.add(eyes.renderType());
        }
        return types;
    }
}
