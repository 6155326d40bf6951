// Stand-in for Minecraft's EntityRenderer: render state creation and extraction, culling box; no drawing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context ctx) {}

    public abstract S createRenderState();

    /**
     * Empty here; Minecraft fills position, age and other base state fields.
     */
    public void extractRenderState(T entity, S state, float partial) {}

    protected AABB getBoundingBoxForCulling(T entity) {
        return entity.getBoundingBox();
    }

    /** Host: makes a render state and fills it from the entity, as a frame does. */
    public final S createRenderState(T entity, float partial) {
        S state = createRenderState();
        extractRenderState(entity, state, partial);
        return state;
    }
}
