/*
 * Registers the mod's shared content with the vanilla registries on the Fabric side, then adds the
 * fossil ore features and natural spawns to overworld biomes. Each ModContent call receives a sink
 * that forwards an id and value to the matching built-in registry. The order matters because later
 * calls read static fields that earlier calls fill in.
 */
package com.veldatro.prehistoricwilds.fabric;

import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.registry.ModContent;
import com.veldatro.prehistoricwilds.registry.ModWorldgen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.GenerationStep;

public class PrehistoricWildsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        ModContent.registerEntities((id, v) -> Registry.register(BuiltInRegistries.ENTITY_TYPE, id, v));
        // Blocks have to be registered before items, because registerItems wraps EGG_BLOCKS and
        // the fossil and incubator block fields in BlockItems, and those are still empty or null
        // before this call.
        ModContent.registerBlocks((id, v) -> Registry.register(BuiltInRegistries.BLOCK, id, v));
        ModContent.registerItems((id, v) -> Registry.register(BuiltInRegistries.ITEM, id, v));
        ModContent.registerTabs((id, v) -> Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id, v));
        // Attributes and spawn placements read the entity type fields, so these calls must come
        // after registerEntities, which creates those fields.
        ModContent.registerAttributes(FabricDefaultAttributeRegistry::register);
        ModContent.registerSpawnPlacements(SpawnPlacements::register);

        // Both fossil features are placed in the underground ores step of every overworld biome.
        // They are referenced only by key, so the placed features must exist in data under those
        // ids.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES, ModWorldgen.FOSSIL_STONE_PLACED);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES, ModWorldgen.FOSSIL_SANDSTONE_PLACED);

        // spawns() reads the ModContent entity fields when it is called, so this loop depends on
        // registerEntities having run first. Each rule selects its biomes through a biome tag.
        for (ModWorldgen.SpawnRule r : ModWorldgen.spawns()) {
            BiomeModifications.addSpawn(BiomeSelectors.tag(r.biomes()), r.category(),
                    r.type(), r.weight(), r.min(), r.max());
        }
        PrehistoricWilds.LOG.info("Prehistoric Wilds loaded");
    }
}
