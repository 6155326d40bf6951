// Stand-in for Minecraft's EntityModelSet: the shared registered model layers, baked on demand.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** Every loader stand-in registers its layer definitions here. */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

    public ModelPart bakeLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> def = LAYERS.get(location);
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.get().bakeRoot();
    }

    /** Host: bakes every registered layer once, as a resource reload does; a broken layer throws. */
    public static Map<ModelLayerLocation, ModelPart> bake() {
        EntityModelSet set = new EntityModelSet();
        Map<ModelLayerLocation, ModelPart> roots = new LinkedHashMap<>();
        LAYERS.keySet().forEach(location -> roots.put(location, set.bakeLayer(location)));
        return roots;
    }
}
