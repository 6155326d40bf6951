// Stand-in for Minecraft's EyesLayer: a render layer that draws the parent model with its own eyes render type.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

public abstract class EyesLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    protected EyesLayer(RenderLayerParent<S, M> parent) {
        super(parent);
    }

    public abstract RenderType renderType();
}
