// Stand-in for Minecraft's RenderLayer: an extra pass over a renderer's model; draws nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    /**
     * The parent is dropped; Minecraft keeps it for getParentModel.
     */
    protected RenderLayer(RenderLayerParent<S, M> parent) {
    }
}
