/*
 * Reads back what mod loading left in the game's static registries and tables, as one string whose
 * start tests can match against CONTENT. summary() joins counts of registry ids in the mod's
 * namespace with how many of the four species appear in the attribute, spawn-placement and
 * renderer tables. It then adds the model layer count and the block render layers. Since these
 * tables are static, the string covers everything loaded into the process so far.
 */
package com.veldatro.prehistoricwilds;

import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

/** Test helper: what a loader left in the shared game for the mod. */
public final class Loaded {
    private Loaded() {}

    /** What every loader registers, as summary() starts. */
    public static final String CONTENT = "4 types 8 blocks 16 items 1 tabs 4 attributes 4 placements";

    /** Counts of the mod's entries, then its block render layers in registration order. */
    public static String summary() {
        // The layer count is the whole table's size, not filtered by namespace, while the
        // entity-keyed tables go through types().
        return mod(BuiltInRegistries.ENTITY_TYPE) + " types " + mod(BuiltInRegistries.BLOCK) + " blocks "
                + mod(BuiltInRegistries.ITEM) + " items " + mod(BuiltInRegistries.CREATIVE_MODE_TAB) + " tabs "
                + types(DefaultAttributes.SUPPLIERS.keySet()) + " attributes " + types(SpawnPlacements.DATA.keySet())
                + " placements " + EntityModelSet.LAYERS.size() + " layers " + types(EntityRenderers.PROVIDERS.keySet())
                + " renderers " + ItemBlockRenderTypes.LAYERS.values();
    }

    /**
     * Counts which of the four species types are keys of the table, so the result is 0 to 4; any
     * other type in the table is ignored.
     */
    private static long types(Collection<?> keys) {
        return List.of(ModContent.TYRANNOSAURUS, ModContent.VELOCIRAPTOR, ModContent.TRICERATOPS, ModContent.PTERANODON)
                .stream().filter(keys::contains).count();
    }

    /**
     * Counts only ids whose namespace equals the mod id, skipping vanilla and other namespaces.
     */
    private static long mod(Registry<?> r) {
        return r.keySet().stream().filter(id -> id.namespace().equals(PrehistoricWilds.MOD_ID)).count();
    }
}
